package com.lechuan.midunovel.view.holder;

import android.content.Context;

/**
 * Stand-in for the TuiA (Fox) ad SDK's entry point, which is not served here. init(Context) gives
 * it the context its ad views are made in, as the app's start-up does; before that every splash
 * request fails.
 */
public class FoxNativeAdHelper {
    public static Context context;

    public static void init(Context context) {
        FoxNativeAdHelper.context = context.getApplicationContext();
    }

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }
}
