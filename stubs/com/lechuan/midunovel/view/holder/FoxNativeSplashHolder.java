package com.lechuan.midunovel.view.holder;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the TuiA (Fox) ad SDK's splash loader, which is not served here. loadSplashAd fills
 * only a slot id of INVENTORY (onReceiveAd, then splashAdSuccess with a FoxSplashAd); any other id,
 * or a request before FoxNativeAdHelper.init, gets onError. Answers come on the main thread.
 * destroy stops the ad it loaded.
 */
public class FoxNativeSplashHolder {
    public static final List<Integer> INVENTORY = Arrays.asList(300001);

    public Handler handler = new Handler(Looper.getMainLooper());
    public FoxSplashAd ad;

    public void loadSplashAd(int slotId, String userId, LoadSplashAdListener listener) {
        handler.post(() -> {
            if (FoxNativeAdHelper.context == null) {
                listener.onError("not initialised");
            } else if (INVENTORY.contains(slotId)) {
                listener.onReceiveAd();
                ad = new FoxSplashAd(FoxNativeAdHelper.context, listener);
                listener.splashAdSuccess(ad);
            } else {
                listener.onError("no fill for " + slotId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            ad.splash.stop();
        }
    }

    public interface LoadSplashAdListener {
        void onCloseClick();

        void onTimeOut();

        void onError(String message);

        void onAdActivityClose(String message);

        void splashAdSuccess(FoxSplashAd ad);

        void onLoadFailed();

        void onAdClick();

        void onAdExposure();

        void onReceiveAd();

        void onFailedToReceiveAd();
    }
}
