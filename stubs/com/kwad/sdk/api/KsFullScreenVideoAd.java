package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's full-screen video ad, which is not served here. Shown, it
 * plays a placeholder (AdPlaceholder.Video, in `video`) and reports onVideoPlayStart; "点击"
 * reports onAdClicked, "跳过" onSkippedVideo, "关闭" onPageDismiss, and the end of play
 * onVideoPlayEnd. It can be shown once.
 */
public class KsFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;
    public AdPlaceholder.Video video;

    public boolean isAdEnable() {
        return video == null;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The video config is not used by the stand-in.
     */
    public void showFullScreenVideoAd(Activity activity, Object videoPlayConfig) {
        video = new AdPlaceholder.Video(activity, 0xFFBF360C, "快手 全屏视频广告", true, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onVideoPlayStart();
            }

            @Override
            public void clicked() {
                listener.onAdClicked();
            }

            @Override
            public void skipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void ended() {
                listener.onVideoPlayEnd();
            }

            @Override
            public void closed() {
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }
}
