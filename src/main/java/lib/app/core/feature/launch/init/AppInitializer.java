package lib.app.core.feature.launch.init;

import android.content.Context;

import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;

/**
 * Sets up the ad SDKs that need the app's context before their first request: when the app
 * starts, and again once it has opened.
 */
public class AppInitializer {

    public static void init(Context context) {
        FoxNativeAdHelper.init(context);
    }
}
