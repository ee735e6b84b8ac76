package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (TT) ad SDK's ad loader, which is not served here. It fills a request
 * only when the slot's code id is in the inventory of that ad kind; any other id gets onError
 * (NO_FILL). Answers come on the main thread, after the call returns.
 */
public class TTAdNative {
    public static final List<String> SPLASH_INVENTORY = Arrays.asList("887000001");
    public static final List<String> REWARD_VIDEO_INVENTORY = Arrays.asList("945000001");
    public static final List<String> FULL_SCREEN_VIDEO_INVENTORY = Arrays.asList("945000002");
    public static final List<String> FEED_INVENTORY = Arrays.asList();
    public static final int NO_FILL = 404;

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout never runs out here: the answer comes at once.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        handler.post(() -> {
            if (SPLASH_INVENTORY.contains(slot.codeId)) {
                listener.onSplashAdLoad(new TTSplashAd(context));
            } else {
                listener.onError(NO_FILL, "no fill for " + slot.codeId);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (REWARD_VIDEO_INVENTORY.contains(slot.codeId)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(context, slot));
                handler.post(listener::onRewardVideoCached);
            } else {
                listener.onError(NO_FILL, "no fill for " + slot.codeId);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (FULL_SCREEN_VIDEO_INVENTORY.contains(slot.codeId)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(context, slot));
                handler.post(listener::onFullScreenVideoCached);
            } else {
                listener.onError(NO_FILL, "no fill for " + slot.codeId);
            }
        });
    }

    /**
     * A feed ad that the SDK renders (TTNativeExpressAd), in a list of one.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (FEED_INVENTORY.contains(slot.codeId)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            } else {
                listener.onError(NO_FILL, "no fill for " + slot.codeId);
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
