package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import standin.AdPlaceholder;

/**
 * Stand-in for the Pangle (TT) ad SDK's reward video ad, which is not served here. Shown, it plays
 * a placeholder (AdPlaceholder.Video) and reports onAdShow; "点击" reports onAdVideoBarClick,
 * "跳过" onSkippedVideo, "关闭" onAdClose, and the end of play onVideoComplete and onRewardVerify
 * with the slot's reward. The download controls are in TTVideoAdStandIn.
 */
public class TTRewardVideoAd extends TTVideoAdStandIn {
    public RewardAdInteractionListener listener;

    public TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public int getRewardVideoAdType() {
        return AD_TYPE;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showRewardVideoAd(activity);
    }

    public void showRewardVideoAd(Activity activity) {
        video = new AdPlaceholder.Video(activity, 0xFF1565C0, "穿山甲 激励视频广告", true, new AdPlaceholder.Listener() {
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
                listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, null);
            }

            @Override
            public void closed() {
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
