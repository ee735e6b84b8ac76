package lib.app.core.sdk.common.ads;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the app's one TT ad manager, from which the splash and the video ads make their loaders.
 */
public class AdSdkManager {
    public static TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
