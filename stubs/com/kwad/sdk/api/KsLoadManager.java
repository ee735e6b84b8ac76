package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's ad loader, which is not served here. It fills a request
 * only when the scene's position id is in the inventory of that ad kind, with a list of one ad;
 * any other id gets onError (NO_FILL). Answers come on the main thread, after the call returns.
 */
public class KsLoadManager {
    public static final List<Long> SPLASH_INVENTORY = Arrays.asList(6000000001L);
    public static final List<Long> REWARD_VIDEO_INVENTORY = Arrays.asList(6000000002L);
    public static final List<Long> FULL_SCREEN_VIDEO_INVENTORY = Arrays.asList(6000000003L);
    public static final int NO_FILL = 404;

    public Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            if (SPLASH_INVENTORY.contains(scene.posId)) {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            } else {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (REWARD_VIDEO_INVENTORY.contains(scene.posId)) {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            } else {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (FULL_SCREEN_VIDEO_INVENTORY.contains(scene.posId)) {
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            } else {
                listener.onError(NO_FILL, "no fill for " + scene.posId);
            }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
