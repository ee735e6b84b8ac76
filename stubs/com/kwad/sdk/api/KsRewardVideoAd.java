package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's reward video ad, which is not served here. Shown, it
 * plays a placeholder (AdPlaceholder.Video, in `video`) and reports onVideoPlayStart; "点击"
 * reports onAdClicked, "关闭" onPageDismiss, and the end of play onVideoPlayEnd and
 * onRewardVerify. It can be shown once.
 */
public class KsRewardVideoAd {
    public RewardAdInteractionListener listener;
    public AdPlaceholder.Video video;

    public boolean isAdEnable() {
        return video == null;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The video config is not used by the stand-in.
     */
    public void showRewardVideoAd(Activity activity, Object videoPlayConfig) {
        video = new AdPlaceholder.Video(activity, 0xFFE65100, "快手 激励视频广告", false, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onVideoPlayStart();
            }

            @Override
            public void clicked() {
                listener.onAdClicked();
            }

            @Override
            public void ended() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }

            @Override
            public void closed() {
                listener.onPageDismiss();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onRewardVerify();
    }
}
