package main.java.com.zbzhi.webview.appinterface;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import main.java.com.product.bearbill.widget.SwipeRefreshX5WebView;

/**
 * The page's bridge for the X5 web view of a tab, which the page can also let be pulled to
 * refresh.
 */
public class X5WebAppInterface extends WebAppInterface {

    public SwipeRefreshX5WebView mPullToRefreshWebView;

    public X5WebAppInterface(Activity activity) {
        super(activity);
    }

    public void setPullToRefreshWebView(SwipeRefreshX5WebView webView) {
        mPullToRefreshWebView = webView;
    }

    /**
     * true: pulling the page down runs its reloadXML(); the page answers with refreshComplete().
     */
    @JavascriptInterface
    public void setPullToRefreshEnable(final boolean enable) {
        runOnUi(() -> mPullToRefreshWebView.setRefreshEnable(enable));
    }

    @Override
    public void destory() {
        super.destory();
        mPullToRefreshWebView = null;
    }
}
