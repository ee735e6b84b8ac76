/*
 * Wraps an X5 WebView in a pull-to-refresh layout that it fills, and reports the page's vertical
 * scroll offset to a callback each time the page scrolls. The constructor builds and adds the page
 * itself, so the layout needs no child in XML. The refresh state and the enabled flag pass
 * straight to SwipeRefreshLayout.
 */
package main.java.com.product.bearbill.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import main.java.com.handmark.pulltorefresh.library.OnScrollChangedCallback;

/**
 * A web view that can be pulled down to refresh, and tells how far it is scrolled.
 */
public class SwipeRefreshX5WebView extends SwipeRefreshLayout {

    public WebView mWebView;
    public OnScrollChangedCallback mScrollCallback;

    public SwipeRefreshX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mScrollCallback != null) {
                    // Only the new top offset t is passed on, and the horizontal and old offsets
                    // are dropped; while no callback is set, nothing is reported.
                    mScrollCallback.onScroll(t);
                }
            }
        };
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void setOnScrollListener(OnScrollChangedCallback callback) {
        mScrollCallback = callback;
    }

    public WebView getmWebView() {
        return mWebView;
    }
}
