package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import standin.AdPlaceholder;

/**
 * Stand-in for the Pangle (TT) ad SDK's full-screen video ad, which is not served here. Shown, it
 * plays a placeholder (AdPlaceholder.Video) and reports onAdShow; "点击" reports onAdVideoBarClick,
 * "跳过" onSkippedVideo, "关闭" onAdClose, and the end of play onVideoComplete. The download
 * controls are in TTVideoAdStandIn.
 */
public class TTFullScreenVideoAd extends TTVideoAdStandIn {
    public FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public int getFullVideoAdType() {
        return AD_TYPE;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        video = new AdPlaceholder.Video(activity, 0xFF0D47A1, "穿山甲 全屏视频广告", true, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void clicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void skipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void ended() {
                listener.onVideoComplete();
            }

            @Override
            public void closed() {
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
