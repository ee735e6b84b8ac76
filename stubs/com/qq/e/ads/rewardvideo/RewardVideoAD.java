package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's reward video ad, which is not served here. loadAD fills only a code
 * id of INVENTORY (onADLoad, then onVideoCached), else it answers onError (NO_FILL). showAD plays a
 * placeholder (AdPlaceholder.Video, in `video`): onADShow and onADExpose, "点击" reports onADClick,
 * "关闭" onADClose, and the end of play onVideoComplete and onReward. Answers come on the main
 * thread.
 */
public class RewardVideoAD {
    public static final List<String> INVENTORY = Arrays.asList("5000000001");
    public static final int NO_FILL = 404;

    public Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public String codeId;
    public RewardVideoADListener listener;
    public AdPlaceholder.Video video;

    public RewardVideoAD(Activity activity, String codeId, RewardVideoADListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (INVENTORY.contains(codeId)) {
                listener.onADLoad();
                handler.post(listener::onVideoCached);
            } else {
                listener.onError(new AdError(NO_FILL, "no fill for " + codeId));
            }
        });
    }

    public boolean hasShown() {
        return video != null;
    }

    public void showAD() {
        video = new AdPlaceholder.Video(activity, 0xFF2E7D32, "广点通 激励视频广告", false, new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void clicked() {
                listener.onADClick();
            }

            @Override
            public void ended() {
                listener.onVideoComplete();
                listener.onReward();
            }

            @Override
            public void closed() {
                listener.onADClose();
            }
        });
    }
}
