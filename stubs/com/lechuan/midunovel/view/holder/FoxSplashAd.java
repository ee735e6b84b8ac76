package com.lechuan.midunovel.view.holder;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the TuiA (Fox) ad SDK's splash ad, which is not served here. getView hands out a
 * placeholder block with a "跳过" control (in `splash`) and reports onAdExposure, then
 * onAdActivityClose after AdPlaceholder.SPLASH_MILLIS; tapping the block reports onAdClick and the
 * skip control onCloseClick.
 */
public class FoxSplashAd {
    public AdPlaceholder.Splash splash;

    public FoxSplashAd(Context context, FoxNativeSplashHolder.LoadSplashAdListener listener) {
        splash = new AdPlaceholder.Splash(context, 0xFF6A1B9A, "推啊 开屏广告", null, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onAdExposure();
            }

            @Override
            public void clicked() {
                listener.onAdClick();
            }

            @Override
            public void skipped() {
                listener.onCloseClick();
            }

            @Override
            public void ended() {
                listener.onAdActivityClose("time over");
            }
        });
    }

    public View getView() {
        splash.start();
        return splash.view;
    }
}
