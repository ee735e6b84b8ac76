package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's splash ad, which is not served here. fetchAndShowIn fills only a
 * code id of INVENTORY, else it answers onNoAD (NO_FILL). A filled ad is a placeholder block put
 * in the container: onADLoaded, onADPresent and onADExposure, then onADTick each second and
 * onADDismissed after AdPlaceholder.SPLASH_MILLIS. The app's skip view dismisses it; tapping the
 * block reports onADClicked. Answers come on the main thread.
 */
public class SplashAD {
    public static final List<String> INVENTORY = Arrays.asList("4000000001");
    public static final int NO_FILL = 404;
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    public Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public View skipView;
    public String codeId;
    public SplashADListener listener;
    public AdPlaceholder.Splash splash;

    public SplashAD(Activity activity, View skipView, String codeId, SplashADListener listener, int fetchTimeoutMillis) {
        this.activity = activity;
        this.skipView = skipView;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            if (!INVENTORY.contains(codeId)) {
                listener.onNoAD(new AdError(NO_FILL, "no fill for " + codeId));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
            splash = new AdPlaceholder.Splash(activity, 0xFF2E7D32, "广点通 开屏广告", skipView, new AdPlaceholder.Listener() {
                @Override
                public void shown() {
                    listener.onADExposure();
                }

                @Override
                public void tick(long millisLeft) {
                    listener.onADTick(millisLeft);
                }

                @Override
                public void clicked() {
                    listener.onADClicked();
                }

                @Override
                public void skipped() {
                    listener.onADDismissed();
                }

                @Override
                public void ended() {
                    listener.onADDismissed();
                }
            });
            container.addView(splash.view);
            listener.onADPresent();
            splash.start();
        });
    }
}
