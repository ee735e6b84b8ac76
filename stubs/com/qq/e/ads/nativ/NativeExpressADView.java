package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's view of a feed ad that the SDK renders, which is not served here:
 * it holds a placeholder block (AdPlaceholder.Feed). render() reports onRenderSuccess; once on a
 * screen it reports onADExposure, and a tap onADClicked. Answers come on the main thread.
 */
public class NativeExpressADView extends FrameLayout {
    public Handler handler = new Handler(Looper.getMainLooper());
    public NativeExpressAD.NativeExpressADListener listener;
    public AdPlaceholder.Feed feed;
    public boolean destroyed;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        feed = new AdPlaceholder.Feed(context, 0xFF2E7D32, "广点通 信息流广告", new AdPlaceholder.Listener() {
            @Override
            public void shown() {
                if (!destroyed) {
                    listener.onADExposure(NativeExpressADView.this);
                }
            }

            @Override
            public void clicked() {
                if (!destroyed) {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }

            @Override
            public void ended() {
            }
        });
        addView(feed.view);
    }

    public void render() {
        handler.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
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
}
