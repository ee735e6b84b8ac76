package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.AdPlaceholder;

/**
 * Stand-in for the Pangle (TT) ad SDK's feed ad that the SDK renders, which is not served here: a
 * placeholder block (AdPlaceholder.Feed). render() reports onRenderSuccess with its view; once
 * the view is on a screen it reports onAdShow, and a tap on it onAdClicked. Answers come on the
 * main thread.
 */
public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE = 1;

    public Handler handler = new Handler(Looper.getMainLooper());
    public ExpressAdInteractionListener listener;
    public AdPlaceholder.Feed feed;
    public boolean destroyed;

    public TTNativeExpressAd(Context context) {
        feed = new AdPlaceholder.Feed(context, 0xFF1565C0, "穿山甲 信息流广告", new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                if (listener != null && !destroyed) {
                    listener.onAdShow(feed.view, INTERACTION_TYPE);
                }
            }

            @Override
            public void clicked() {
                if (listener != null && !destroyed) {
                    listener.onAdClicked(feed.view, INTERACTION_TYPE);
                }
            }

            @Override
            public void ended() {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(feed.view, feed.view.getWidth(), feed.view.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return feed.view;
    }

    /**
     * The SDK resumes the ad's video here; the placeholder has none.
     */
    public void resume() {
    }

    /**
     * The ad reports nothing more.
     */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }
}
