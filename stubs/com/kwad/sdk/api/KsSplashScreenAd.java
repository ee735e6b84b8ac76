package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's splash ad, which is not served here. getView makes a
 * placeholder block with a "跳过" control (in `splash`) and reports onAdShowStart, then
 * onAdShowEnd after AdPlaceholder.SPLASH_MILLIS; tapping the block reports onAdClicked and the
 * skip control onSkippedAd.
 */
public class KsSplashScreenAd {
    public AdPlaceholder.Splash splash;

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        splash = new AdPlaceholder.Splash(context, 0xFFE65100, "快手 开屏广告", null, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onAdShowStart();
            }

            @Override
            public void clicked() {
                listener.onAdClicked();
            }

            @Override
            public void skipped() {
                listener.onSkippedAd();
            }

            @Override
            public void ended() {
                listener.onAdShowEnd();
            }
        });
        splash.start();
        return splash.view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
