package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Pangle (TT) ad SDK's splash ad, which is not served here: a placeholder block
 * with a "跳过" control. Once the interaction listener is set it reports onAdShow, then
 * onAdTimeOver after AdPlaceholder.SPLASH_MILLIS; tapping the block reports onAdClicked and the skip
 * control onAdSkip.
 */
public class TTSplashAd {
    public static final int INTERACTION_TYPE = 1;

    public AdInteractionListener listener;
    public AdPlaceholder.Splash splash;

    public TTSplashAd(Context context) {
        splash = new AdPlaceholder.Splash(context, 0xFF1565C0, "穿山甲 开屏广告", null, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onAdShow(splash.view, INTERACTION_TYPE);
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onAdClicked(splash.view, INTERACTION_TYPE);
                }
            }

            @Override
            public void skipped() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void ended() {
                listener.onAdTimeOver();
            }
        });
    }

    public View getSplashView() {
        return splash.view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        splash.start();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
