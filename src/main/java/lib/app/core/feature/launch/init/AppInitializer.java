package lib.app.core.feature.launch.init;

import android.content.Context;

import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;

/**
 * Sets up, once the app has opened, the ad SDKs that need the app's context before their first
 * request.
 */
public class AppInitializer {

    public static void init(Context context) {
        FoxNativeAdHelper.init(context);
    }
}
