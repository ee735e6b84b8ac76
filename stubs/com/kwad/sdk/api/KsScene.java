package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's request scene, which is not served here: the position id
 * an ad is asked for.
 */
public class KsScene {
    public long posId;

    public static class Builder {
        public long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            KsScene scene = new KsScene();
            scene.posId = posId;
            return scene;
        }
    }
}
