package main.java.com.zbzhi.webview.appinterface;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.core.support.bus.livedata.LiveDataBus;
import app.reward.RewardDialogManager;
import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.base.activity.IActionBarMenuContainer;
import main.java.com.zbzhi.base.net.BaseNetControler;
import main.java.com.zbzhi.global.Constants;
import wechat.sdk.WechatApi;

/**
 * The page's bridge, named "Platform" in the page: the calls a page makes on the screen that
 * holds it (an IActionBarMenuContainer), on the account, on WeChat and on the app's dialogs. The
 * page calls it on the web view's bridge thread; what touches the screen runs on the main thread.
 */
public class WebAppInterface {

    public Activity mActivity;
    public Handler mCallBackHandler;
    public WebView mWebView;
    public IActionBarMenuContainer mContainer;
    /** The page function told the WeChat sign-in result. */
    public String callbackJs;
    /** The page function told the WeChat share result. */
    public String shareCallbackJs;
    /** Whether the pending share earns a reward. */
    public boolean hasReward;
    public boolean mInterceptBackPress;

    public WebAppInterface(Activity activity) {
        mActivity = activity;
    }

    public void setCallBackHandler(Handler handler) {
        mCallBackHandler = handler;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    public void setContainer(IActionBarMenuContainer container) {
        mContainer = container;
    }

    public boolean isInterceptBackPress() {
        return mInterceptBackPress;
    }

    public void destory() {
        mActivity = null;
        mCallBackHandler = null;
        mWebView = null;
        mContainer = null;
    }

    /**
     * Runs r on the main thread while the screen is there.
     */
    public void runOnUi(final Runnable r) {
        final Activity activity = mActivity;
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (mContainer != null) {
                    r.run();
                }
            });
        }
    }

    /**
     * Calls the page's function js with the result ok.
     */
    public void callbackResult(final String js, final boolean ok) {
        runOnUi(() -> {
            if (mWebView != null) {
                SensorsDataAutoTrackHelper.loadUrl(mWebView, "javascript:" + js + "(" + ok + ")");
            }
        });
    }

    /**
     * The request head (device, app and account) as JSON text.
     */
    @JavascriptInterface
    public String getPheadJsonString() {
        try {
            return BaseNetControler.getPheadJson().toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * From now on the app's message of this name reaches the page's handleMessage(name, value).
     */
    @JavascriptInterface
    public void registerMessage(final String name) {
        runOnUi(() -> mContainer.registerMessage(name));
    }

    @JavascriptInterface
    public void setTitleBarStyle(final int statusBarStyle, final String statusColor, final String titleTextColor,
                                 final String maskingColor, final String drawWebViewBgColor, final String statusTextColor) {
        runOnUi(() -> mContainer.setTitleBarStyle(statusBarStyle, statusColor, titleTextColor, maskingColor,
                drawWebViewBgColor, statusTextColor, mWebView));
    }

    /**
     * Adds a menu item to the title bar: {"title": ..., "action": launch JSON} or
     * {"title": ..., "javascript": script}.
     */
    @JavascriptInterface
    public void addActionBarMenu(final String menuJson) throws JSONException {
        final JSONObject json = new JSONObject(menuJson);
        runOnUi(() -> {
            TextView menu = new TextView(mActivity);
            int padding = Math.round(12 * mActivity.getResources().getDisplayMetrics().density);
            menu.setPadding(padding, 0, padding, 0);
            menu.setGravity(Gravity.CENTER);
            menu.setText(json.optString("title"));
            menu.setTag(json);
            mContainer.addActionBarMenu(menu);
        });
    }

    @JavascriptInterface
    public void clearMenu() {
        runOnUi(() -> mContainer.clearMenu());
    }

    @JavascriptInterface
    public void reload() {
        runOnUi(() -> mContainer.reloadAll());
    }

    @JavascriptInterface
    public void showActionBar() {
        runOnUi(() -> mContainer.showActionBar());
    }

    @JavascriptInterface
    public void showPageLoading() {
        runOnUi(() -> mContainer.showPageLoading());
    }

    @JavascriptInterface
    public void hidePageLoading() {
        runOnUi(() -> mContainer.hidePageLoading());
    }

    /**
     * true: the back key calls the page's onBackPressed() instead of leaving.
     */
    @JavascriptInterface
    public void interceptBackPress(boolean intercept) {
        mInterceptBackPress = intercept;
    }

    /**
     * The page has finished its refresh.
     */
    @JavascriptInterface
    public void refreshComplete() {
        if (mCallBackHandler != null) {
            mCallBackHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * The user logged in on the page: the account keeps the token and id and tells its handlers.
     */
    @JavascriptInterface
    public void login(String accessToken, String userId) {
        AccountContoller.getInstance().login(accessToken, userId);
    }

    /**
     * Signs in with WeChat; the page's function callback is told the result.
     */
    @JavascriptInterface
    public void wechatLogin(String callback) {
        callbackJs = callback;
        runOnUi(() -> WechatApi.login(mActivity, ok -> LiveDataBus.get().with(ok
                ? Constants.loginType.WX_AUTH_SUCCESS_EVENT : Constants.loginType.WX_AUTH_FAIL_EVENT).setValue(ok)));
    }

    /**
     * Shares content to WeChat; the page's function callback is told the result, and a share
     * with a reward closes the screen.
     */
    @JavascriptInterface
    public void wechatShare(final String content, String callback, boolean reward) {
        shareCallbackJs = callback;
        hasReward = reward;
        runOnUi(() -> WechatApi.share(mActivity, content, ok -> LiveDataBus.get().with(ok
                ? Constants.loginType.WX_SHARE_SUCCESS_EVENT : Constants.loginType.WX_SHARE_FAILED_EVENT).setValue(ok)));
    }

    /**
     * Shows the reward dialog the page's JSON describes (its showType picks the dialog); once it
     * closes, its callback is loaded in the page.
     */
    @JavascriptInterface
    public void showRewardDialog(String json) {
        RewardDialogManager.getInstance().showRewardDialog(mActivity, mWebView, json);
    }

    /**
     * Closes the dialog that holds the page.
     */
    @JavascriptInterface
    public void closeDialog() {
        LiveDataBus.get().with(Constants.DialogType.CLOSE_DIALOG_ACTION).postValue(true);
    }
}
