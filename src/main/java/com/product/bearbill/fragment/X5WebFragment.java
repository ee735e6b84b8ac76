/*
 * Hosts a tab web page in an X5 WebView inside a swipe-refresh container, set up from the JSON
 * launch settings of a service item. onCreateView runs initData, initHandler, initTimeoutRunable
 * and initView in that order, so the settings, the main-thread handler and the timeout task exist
 * before the views use them; it loads the page only if the fragment is visible, and otherwise
 * setUserVisibleHint loads it later. Each load goes through loadUrl, which shows the loading view
 * and arms a 30 s timeout. The chrome client's progress callback and the timeout task then choose
 * between the page and the no-data view, using the shared flags mHasError and mTimeout. Native
 * events reach the page as javascript: calls: login, messages the page registered, lifecycle
 * callbacks, and auth and share results from the live-data bus.
 */
package main.java.com.product.bearbill.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zbzhi.caesarcard.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.common.core.event.code.CodeEvent;
import app.common.core.support.bus.livedata.LiveDataBus;
import app.util.StatusBarUtils;
import app.common.core.util.config.AppSwitch;
import app.common.core.util.image.ImagePickUtils;
import app.common.core.util.message.callback.CallbackManagerHolder;
import app.common.core.util.message.callback.MessageIdUtils;
import lib.app.core.feature.net.info.NetworkUtils;
import lib.app.core.feature.route.ActionRouter;

import main.java.com.handmark.pulltorefresh.library.OnScrollChangedCallback;
import main.java.com.product.bearbill.MainActivity;
import main.java.com.product.bearbill.widget.LoadingView;
import main.java.com.product.bearbill.widget.SwipeRefreshX5WebView;
import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.base.activity.IActionBarMenuContainer;
import main.java.com.zbzhi.base.callback.BaseCallbackManager;
import main.java.com.zbzhi.base.net.BaseNetControler;
import main.java.com.zbzhi.carlife.bean.ServiceItemInfo;
import main.java.com.zbzhi.global.Constants;
import main.java.com.zbzhi.view.component.CarNoDataView;
import main.java.com.zbzhi.view.component.WebActionBar;
import main.java.com.zbzhi.webview.X5WebChromeClientExt;
import main.java.com.zbzhi.webview.appinterface.WebViewInterfaceUtils;
import main.java.com.zbzhi.webview.appinterface.X5WebAppInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the menu container the JS bridge drives (title style, menus, registered messages)
 * and as the file-chooser callback target for the chrome client.
 */
public class X5WebFragment extends BaseFragment implements IActionBarMenuContainer, X5WebChromeClientExt.OpenFileChooserCallBack {
    public String mUrl;
    public HashMap<String, String> mDatas = new HashMap<>();
    /**
     * Milliseconds a load may take before the timeout task shows the no-data view: 30000 ms is 30
     * s.
     */
    public static final long LOAD_TIME_OUT = 30000L;
    public Handler mHandler;
    public Runnable mTimeoutRunnable;
    public SwipeRefreshX5WebView mPullRefreshWebView;
    public CarNoDataView mCarNoDataView;
    public LoadingView mLoadingView;
    public ViewGroup mRoot;
    public WebView mContentWebView;
    public X5WebAppInterface mWebAppInterface;
    /**
     * Set by receive errors, by progress below 100 with no network, and by the timeout; cleared at
     * the start of each load and before in-page navigation.
     */
    public boolean mHasError = false;
    /**
     * Set only by the timeout task. The next 100% progress event clears it and skips the view
     * switch, so a page that finishes late still shows the no-data view.
     */
    public boolean mTimeout = false;
    public boolean mWithHead = true;
    public boolean mCanBlockNetworkImg = false;
    public boolean mReloadWhenLogin = true;
    /**
     * Message names the page asked to receive. Filled from the launch settings and from
     * registerMessage, and kept across view re-creation so initHandler registers all of them
     * again.
     */
    public ArrayList<String> mRegisterMessages = null;
    public String mAccessToken;
    public LinearLayout mMenuContainer;
    /**
     * Set only by the GET branch of loadUrl; setUserVisibleHint checks it to load on first
     * visibility.
     */
    public boolean mHasLoadUrl = false;
    public WebActionBar mWebActionBar;
    public String mTitle;
    public String mBackLaunchParams;
    public boolean mUsePost = false;
    public String mPostData = null;
    public boolean mShowToolbar = false;
    public boolean mTakeOverBackPressed = false;

    public static final String JS_RELOAD_METHOD_NAME = "javascript:reloadXML()";
    /**
     * Pending chooser callback taking one Uri; it must get a value, or null when cancelled, to
     * finish the page's file request.
     */
    public ValueCallback<Uri> mUploadMsg;
    /**
     * Pending chooser callback taking a Uri array; it is completed with null on cancel just as
     * mUploadMsg is.
     */
    public ValueCallback<Uri[]> mUploadMsg5Plus;
    public String mCurIconPath;
    public DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    public boolean mCallbackWhenResumAndPause = true;
    public boolean mCallbackWhenNativeLoginSuccess = false;
    public boolean mShowTitle = true;
    public boolean mInjectCss = false;
    public String mInjectJS;
    public String mFrom;
    public boolean mImmerseMode;
    /**
     * Last scroll offset from the web view, reapplied to the immersive toolbar when the fragment
     * becomes visible again.
     */
    public int mCurrentToolbarScrollDistance;
    /**
     * Colours saved by setTitleBarStyle and passed on each scroll to
     * StatusBarUtils.updateImmerseToolbar.
     */
    public String mSlideEndColor;
    public String startTintColor;
    public String endTintColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRoot = (ViewGroup) inflater.inflate(R.layout.fragment_x5_web_layout, container, false);
        // Settings must be parsed first: initHandler registers mRegisterMessages, and initView
        // reads title, immerse and toolbar flags.
        initData();
        initHandler();
        initTimeoutRunable();
        initView();
        // When the fragment is not yet visible, setUserVisibleHint performs the first load.
        if (getUserVisibleHint()) {
            loadUrl();
        }
        // Needs the view created above, since the observers are tied to the view's lifecycle
        // owner.
        initObserver();
        return mRoot;
    }

    @Override
    public void updateWeb() {
        super.updateWeb();
        // Reloads the page on top of the base class's update.
        refreshTitleView();
        loadUrl();
    }

    private void refreshTitleView() {
    }

    @Override
    public void hidePageLoading() {
        // The visibility check keeps repeated calls from cancelling an animation that has already
        // stopped.
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.cancelAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPageLoading() {
        // Starts the animation only on a real switch to visible, so calls during a load do not
        // restart it.
        if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.startAnimation();
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void showNoDataView() {
        if (mCarNoDataView != null && mCarNoDataView.getVisibility() != View.VISIBLE) {
            mCarNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (mCarNoDataView != null && mCarNoDataView.getVisibility() != View.GONE) {
            mCarNoDataView.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        if (mContentWebView != null && mContentWebView.getVisibility() != View.VISIBLE) {
            mContentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        // INVISIBLE rather than GONE keeps the web view in the layout while loading or on error.
        if (mContentWebView != null && mContentWebView.getVisibility() != View.INVISIBLE) {
            mContentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showRefreshWebView() {
        if (mPullRefreshWebView != null && mPullRefreshWebView.getVisibility() != View.VISIBLE) {
            mPullRefreshWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideRefreshWebView() {
        if (mPullRefreshWebView != null && mPullRefreshWebView.getVisibility() != View.INVISIBLE) {
            mPullRefreshWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void initHandler() {
        // A view made again replaces the handler of the last one.
        if (mHandler != null) {
            AccountContoller.getInstance().cleanCallBackHandler(mHandler);
            CallbackManagerHolder.getManager().cleanCallBackHandler(mHandler);
        }
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the main looper, so page calls and view changes here are on the UI
                // thread.
                super.handleMessage(msg);
                // Messages can still arrive after the fragment is detached; they are dropped then,
                // including forwarding to the page.
                if (isDetached()) {
                    return;
                }
                switch (msg.what) {
                    // -1 only ends the pull-to-refresh spinner. Login success reloads when
                    // reloadWhenLogin allows, and 11010 always reloads.
                    case -1:
                        if (mPullRefreshWebView != null) {
                            mPullRefreshWebView.onRefreshComplete();
                        }

                        break;
                    case AccountContoller.LOGIN_SUCCESS:
                        if (mReloadWhenLogin) {
                            loadUrl();
                        }
                        break;
                    case 11010:
                        loadUrl();
                        break;
                    default:
                        break;
                }

                // Forward messages registered by the page to its JS handler
                if (mRegisterMessages != null && !mRegisterMessages.isEmpty()) {
                    // Each registered name is matched against msg.what after being mapped to an
                    // id. A name added twice appears twice in the list, so the page's
                    // handleMessage is called twice for it.
                    for (int i = 0, length = mRegisterMessages.size(); i < length; i++) {
                        String msgStr = mRegisterMessages.get(i);
                        if (msgStr != null && !TextUtils.isEmpty(msgStr.trim())) {
                            int msgId = MessageIdUtils.getMessageId(msgStr);
                            if (msg.what == msgId) {
                                callBackJsMethod(MessageIdUtils.buildJsCall("javascript:handleMessage()", msgStr, msg.obj));
                            }
                        }
                    }
                }
            }
        };

        // Login events reach this handler through the account controller, which is why initHandler
        // and onDestroy remove it again.
        AccountContoller.getInstance().addCallBackHandler(mHandler);

        if (mRegisterMessages != null && !mRegisterMessages.isEmpty()) {
            BaseCallbackManager manager = CallbackManagerHolder.getManager();
            // Blank names are skipped here and in handleMessage, so they never get an id.
            for (String msg : mRegisterMessages) {
                if (msg != null && !TextUtils.isEmpty(msg.trim())) {
                    int msgId = MessageIdUtils.getMessageId(msg);
                    manager.addCallBackHandler(msgId, mHandler);
                }
            }
        }
    }

    private void initTimeoutRunable() {
        // Posted by loadUrl 30 s after a load starts. The progress callback removes it when the
        // page reaches 100% first.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // mTimeout makes the next 100% progress event leave the error views alone;
                // mHasError keeps them if that event is skipped in another way.
                mTimeout = true;
                mHasError = true;
                if (mPullRefreshWebView != null) {
                    mPullRefreshWebView.onRefreshComplete();
                }
                hideContentView();
                hidePageLoading();
                showNoDataView();
            }
        };
    }

    private void initData() {
        if (mServiceItemInfo != null) {
            try {
                // The item value must be a JSON object string; if it is not, the JSONException is
                // caught and every setting keeps its field default.
                JSONObject jobj = new JSONObject(mServiceItemInfo.getValue());

                // Settings are read only when launch is launch_main_tab; other launch kinds leave
                // mUrl unset.
                if (jobj.optString("launch").equals("launch_main_tab")) {
                    JSONObject paramsjobj = jobj.optJSONObject("launchParams");
                    mTab = paramsjobj.optString("tab");
                    mUrl = paramsjobj.optString("htmlUrl");
                    mTitle = paramsjobj.optString("title");
                    mTitleUrl = paramsjobj.optString("titleUrl");
                    mWithHead = paramsjobj.optBoolean("withHead", true);
                    mShowToolbar = paramsjobj.optBoolean("showToolbar", false);
                    mUsePost = paramsjobj.optBoolean("usePost", false);
                    // optString gives an empty string for a missing key, so mPostData is empty
                    // rather than null. loadUrl then fails to parse it and posts only phead.
                    mPostData = paramsjobj.optString("postData");
                    mCanBlockNetworkImg = paramsjobj.optBoolean("canBlockNetworkImg", true);
                    mReloadWhenLogin = paramsjobj.optBoolean("reloadWhenLogin", true);
                    mBackLaunchParams = paramsjobj.optString("backLaunchParams");
                    mTakeOverBackPressed = paramsjobj.optBoolean("takeOverBackPressed", false);
                    mCallbackWhenResumAndPause = paramsjobj.optBoolean("callbackWhenResumeAndPause", true);
                    mShowTitle = paramsjobj.optBoolean("showTitle", true);
                    mFrom = paramsjobj.optString("from");
                    mInjectCss = paramsjobj.optBoolean("injectCss", false);
                    mInjectJS = paramsjobj.optString("injectJsContent");
                    // Immersive title bar is the default; initView still uses it only on API 21
                    // and above.
                    mImmerseMode = paramsjobj.optBoolean("isTitleBarImmerse", true);
                    JSONArray tmpJsonArray = paramsjobj.optJSONArray("registerMessage");
                    if (tmpJsonArray != null) {
                        for (int i = 0; i < tmpJsonArray.length(); i++) {
                            // The list is created only when the array has at least one element, so
                            // an empty array leaves mRegisterMessages null.
                            if (mRegisterMessages == null) {
                                mRegisterMessages = new ArrayList<String>();
                            }
                            // Elements are stored as their string form, so a non-string entry such
                            // as 5 is registered as "5".
                            mRegisterMessages.add(tmpJsonArray.get(i).toString());
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        View divide = mRoot.findViewById(R.id.divider);
        // The divider under the action bar is shown only when the action bar colour is exactly
        // white.
        if (getResources().getColor(R.color.actionbarBackground) == Color.WHITE) {
            divide.setVisibility(View.VISIBLE);
        } else {
            divide.setVisibility(View.GONE);
        }

        mCarNoDataView = mRoot.findViewById(R.id.no_data_view);
        // The retry button on the no-data view runs a full loadUrl, which resets the error and
        // restarts the timeout.
        mCarNoDataView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mMenuContainer = mRoot.findViewById(R.id.actionbar_menu_container);

        mLoadingView = mRoot.findViewById(R.id.loading_view);

        mPullRefreshWebView = mRoot.findViewById(R.id.webView);
        // Pull-to-refresh starts disabled. When a refresh does happen, it calls the page's
        // reloadXML instead of loading the URL again.
        mPullRefreshWebView.setRefreshEnable(false);
        mPullRefreshWebView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mContentWebView != null) {
                    SensorsDataAutoTrackHelper.loadUrl(mContentWebView, JS_RELOAD_METHOD_NAME);
                }
            }
        });
        mPullRefreshWebView.setOnScrollListener(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int dy) {
                // The offset is saved even outside immersive mode, so a later switch has the
                // current value.
                mCurrentToolbarScrollDistance = dy;
                if (mImmerseMode) {
                    StatusBarUtils.updateImmerseToolbar(dy, mWebActionBar, mSlideEndColor, startTintColor, endTintColor);
                }
            }
        });
        // On API levels below 21, immersive mode falls back to the normal action bar; mImmerseMode
        // still stays true for the scroll listener.
        if (mImmerseMode && Build.VERSION.SDK_INT >= 21) {
            mWebActionBar = mRoot.findViewById(R.id.action_bar_immerse);
            mWebActionBar.setUserInfoTitleStyle(false);
            StatusBarUtils.setImmerseStatusBar(mWebActionBar, getActivity().getWindow());
        } else {
            mWebActionBar = mRoot.findViewById(com.kwad.sdk.R.id.action_bar);
            mWebActionBar.setUserInfoTitleStyle(true);
        }

        mWebActionBar.setTitle(mTitle);

        // The title bar is hidden only when both showTitle and showToolbar are false.
        if (!mShowTitle && !mShowToolbar) {
            hideTitle();
        } else {
            showTitle();
        }
        mWebActionBar.setUpToHomeClickOnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With takeOverBackPressed the page handles the up button. Otherwise a local
                // handle_slide_menu broadcast is sent with close_slide_menu set to false.
                if (mTakeOverBackPressed) {
                    callBackJsMethod("javascript:onBackPressed()");
                } else {
                    Intent intent = new Intent("handle_slide_menu");
                    intent.putExtra("close_slide_menu", false);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The actual WebView lives inside the refresh container; every page call below goes to
        // this instance.
        mContentWebView = mPullRefreshWebView.getmWebView();

        mWebAppInterface = new X5WebAppInterface(getActivity());
        // The bridge posts its results through the same handler, so they take the message path in
        // handleMessage.
        mWebAppInterface.setCallBackHandler(mHandler);
        mWebAppInterface.setWebView(mContentWebView);
        mWebAppInterface.setPullToRefreshWebView(mPullRefreshWebView);
        mWebAppInterface.setContainer(this);
        // Pages call the bridge as window.Platform.
        mContentWebView.addJavascriptInterface(mWebAppInterface, "Platform");
        WebViewInterfaceUtils.setFullFunctionForWebView(getActivity(), mContentWebView);
        X5WebChromeClientExt chromeClientExt = new X5WebChromeClientExt(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100% ends a load here; lower values are used just to spot a lost
                // connection.
                if (newProgress >= 100) {
                    if (mPullRefreshWebView != null) {
                        mPullRefreshWebView.onRefreshComplete();
                    }
                    // A timeout already showed the error views, so this event only clears the
                    // flag. The timeout task already ran, so it needs no removal.
                    if (mTimeout) {
                        mTimeout = false;
                    } else {
                        // mHasError may have been set during this load by onReceivedError or by
                        // the no-network check below, in which case the no-data view wins.
                        if (!mHasError) {
                            hidePageLoading();
                            hideNoDataView();
                            showContentView();
                            showRefreshWebView();
                            if (mInjectCss) {
                                injectXmilesCss();
                            }
                        } else {
                            showNoDataView();
                            hidePageLoading();
                            hideContentView();
                            hideRefreshWebView();
                        }
                        if (mHandler != null && mTimeoutRunnable != null) {
                            mHandler.removeCallbacks(mTimeoutRunnable);
                        }
                    }
                } else {
                    // No network during loading marks the load as failed, so reaching 100% shows
                    // the no-data view instead of an error page.
                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        mHasError = true;
                    }
                }
            }

        };

        mContentWebView.setWebChromeClient(chromeClientExt);
        mContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Only the finish event for the web view's current URL injects the script, so
                // finish events for other URLs add no extra script tag.
                if (!TextUtils.isEmpty(mInjectJS) && TextUtils.equals(url, webView.getUrl())) {
                    String jsContent = "";
                    jsContent = jsContent + "var newscript = document.createElement(\"script\");";
                    // mInjectJS is used as the script's src, so it must be a URL rather than
                    // script text.
                    jsContent = jsContent + "newscript.src=\"" + mInjectJS + "\";";
                    jsContent = jsContent + "newscript.id=\"xmiles\";";
                    jsContent = jsContent
                            + "document.getElementsByTagName('head')[0].appendChild(newscript);";
                    SensorsDataAutoTrackHelper.loadUrl(webView, "javascript:" + jsContent);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                mHasError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load; onReceivedError and progress then decide which
                // view is shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // URLs handled as intents or opened for another host are consumed without loading
                // here.
                if (WebViewInterfaceUtils.handleUrlIntent(getActivity(), url)
                        || WebViewInterfaceUtils.openOtherHost(getActivity(), url, mUrl)) {
                    return true;
                }
                // Other links load in this same view with the error flag cleared, but no loading
                // view or timeout is started for them.
                mHasError = false;
                SensorsDataAutoTrackHelper.loadUrl(webView, url);
                return true;
            }
        });
    }

    /**
     * Does nothing until initView has created the web view and bridge, so calls before
     * onCreateView or after onDestroy are ignored.
     */
    private void loadUrl() {
        if (mContentWebView != null && mWebAppInterface != null) {
            mHasError = false;
            showPageLoading();
            hideNoDataView();
            hideContentView();
            // Removing first keeps only one timeout pending, so a reload restarts the 30 s count
            // instead of adding a second task.
            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            if (mUsePost) {
                JSONObject params = new JSONObject();
                // Phead and the postData keys are merged only when mWithHead is set; without it an
                // empty JSON object is posted.
                if (mWithHead) {
                    try {
                        params.put("phead", BaseNetControler.getPheadJson());
                        // Keys from postData are copied after phead, so a postData key named phead
                        // replaces it. Example: postData {"id":5} gives {"phead":{…},"id":5}. If
                        // parsing fails, params keeps whatever was added before the failure.
                        JSONObject jsonObject = new JSONObject(mPostData);
                        Iterator keys = jsonObject.keys();
                        String key;
                        while (keys.hasNext()) {
                            key = (String) keys.next();
                            Object value = jsonObject.get(key);
                            params.put(key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WebViewInterfaceUtils.postUrlData(mContentWebView, mUrl, params);
            } else {
                // The header map is reused, so it is cleared to drop the previous load's headers.
                mDatas.clear();
                if (mWithHead) {
                    mDatas.put("phead", mWebAppInterface.getPheadJsonString());
                }

                // The Referer header depends on whether the app is in its test environment.
                if (AppSwitch.isTestEnvironment()) {
                    mDatas.put("Referer", "http://test.app-host.example/");
                } else {
                    mDatas.put("Referer", "https://app-host.example/");
                }
                if (mDatas.isEmpty()) {
                    SensorsDataAutoTrackHelper.loadUrl(mContentWebView, mUrl);
                } else {
                    SensorsDataAutoTrackHelper.loadUrl(mContentWebView, mUrl, mDatas);
                }
                // Set right after the load is started, not when it finishes, so a failed GET load
                // still counts as loaded for setUserVisibleHint.
                mHasLoadUrl = true;

                g.g0.b.a.b(mUrl);
            }
        }

    }

    /**
     * Runs a javascript: URL in the page. Null, blank or any exception while loading is silently
     * ignored.
     */
    private void callBackJsMethod(String methodNameWithParam) {
        try {
            if (mContentWebView != null && methodNameWithParam != null) {
                if (!TextUtils.isEmpty(methodNameWithParam.trim())) {
                    SensorsDataAutoTrackHelper.loadUrl(mContentWebView, methodNameWithParam);
                }
            }
        } catch (Exception e) {

        }
    }

    public static X5WebFragment newInstance(ServiceItemInfo itemInfo, int index) {
        X5WebFragment fragment = new X5WebFragment();
        Bundle bundle = new Bundle();
        // Callers must use this factory so the service item and its position arrive in the
        // arguments under these keys.
        bundle.putSerializable("extra_service", itemInfo);
        bundle.putInt("extra_position", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // The page gets the back press when it takes over the back button and has loaded without
        // error, or when the bridge asks to intercept it. Returning true stops the host from
        // handling it.
        if (mTakeOverBackPressed && mContentWebView != null && mHasError == false) {
            callBackJsMethod("javascript:onBackPressed()");
            return true;
        }
        if (mWebAppInterface.isInterceptBackPress()) {
            callBackJsMethod("javascript:onBackPressed()");
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the refresh before clearing the reference stops a spinner left running on a
        // destroyed view.
        if (mPullRefreshWebView != null) {
            mPullRefreshWebView.onRefreshComplete();
            mPullRefreshWebView = null;
        }
        if (mContentWebView != null) {
            WebViewInterfaceUtils.destroyWebView(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destory();
            mWebAppInterface = null;
        }
        if (mCarNoDataView != null) {
            mCarNoDataView.setRefrshBtClickListner(null);
            mCarNoDataView = null;
        }
        if (mLoadingView != null) {
            mLoadingView.cancelAnimation();
            mLoadingView = null;
        }
        // The handler is removed from the account controller and the callback manager so they no
        // longer hold it, and the pending timeout is removed before mHandler is cleared.
        if (mHandler != null) {
            AccountContoller.getInstance().cleanCallBackHandler(mHandler);

            CallbackManagerHolder.getManager().cleanCallBackHandler(mHandler);
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler = null;
        }
        mTimeoutRunnable = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores the current token the first time and replaces it whenever it changes.
        String accessToken = AccountContoller.getInstance().getAccessToken();

        if (mAccessToken == null) {
            mAccessToken = accessToken;
        }

        if (!TextUtils.equals(mAccessToken, accessToken)) {
            mAccessToken = accessToken;
        }
        // callbackWhenResumeAndPause false turns off both onResume and onPause calls to the page.
        if (!mCallbackWhenResumAndPause) {
            return;
        }
        callBackJsMethod("javascript:onResume()");

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mCallbackWhenResumAndPause) {
            return;
        }
        callBackJsMethod("javascript:onPause()");
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        choosePicture();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsg5Plus = uploadMsg;
        choosePicture();
    }

    private void choosePicture() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.mine_info_activity_changeicon_dialog_title) //设置标题
                .setItems(R.array.picture_choose_type_list, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        boolean result;
                        // Item 0 opens the album; every other item opens the camera.
                        if (which == 0) {
                            result = ImagePickUtils.openAlbum(getActivity(), MainActivity.REQUEST_ALBUM);
                        } else {
                            // The camera writes to a new file under the camera images folder; its
                            // path is saved in mCurIconPath.
                            mCurIconPath = Constants.Path.CAMERA_IMAGES_PATH + File.separator + ImagePickUtils.createImageFileName();
                            result = ImagePickUtils.openCamera(getActivity(), MainActivity.REQUEST_CAMERA, mCurIconPath);
                        }
                        if (!result) {
                            Toast.makeText(getContext(), R.string.mine_info_activity_open_app_error_tips, Toast.LENGTH_SHORT).show();
                            // The page gets no file, as when the choice is cancelled.
                            dialog.cancel();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Both pending callbacks get null and are cleared, so each request is
                        // completed exactly once.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(null);
                            mUploadMsg = null;
                        }
                        if (mUploadMsg5Plus != null) {
                            mUploadMsg5Plus.onReceiveValue(null);
                            mUploadMsg5Plus = null;
                        }
                    }
                }).create();
        dialog.show(); //让弹出框显示
    }

    private void initObserver() {
        // Bound to this view: its observers go with it, and a view made again observes afresh.
        LiveDataBus.get().with("sdhWxAuthSuccess").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Success is delivered on the UI thread via runOnUiThread; the failure observer
                // below calls the bridge directly.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // callbackJs is the page callback stored by the bridge; with none stored
                        // the result is dropped.
                        if (mWebAppInterface != null && !TextUtils.isEmpty(mWebAppInterface.callbackJs)) {
                            mWebAppInterface.callbackResult(mWebAppInterface.callbackJs, true);
                        }
                    }
                });
            }
        });
        LiveDataBus.get().with("sdhWxAuthFail").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {

                if (mWebAppInterface != null && !TextUtils.isEmpty(mWebAppInterface.callbackJs)) {
                    mWebAppInterface.callbackResult(mWebAppInterface.callbackJs, false);
                }
            }
        });

        LiveDataBus.get().with("sdhWxShareSuccess").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A share with hasReward set posts CodeEvent(2) and finishes the activity, then
                // still reports success to the page if a share callback is stored.
                if (mWebAppInterface != null && mWebAppInterface.hasReward) {
                    EventBus.getDefault().post(new CodeEvent(2));
                    getActivity().finish();
                }
                if (mWebAppInterface != null && !TextUtils.isEmpty(mWebAppInterface.shareCallbackJs)) {
                    mWebAppInterface.callbackResult(mWebAppInterface.shareCallbackJs, true);
                }
            }
        });

        LiveDataBus.get().with("sdhWxShareFailed").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (mWebAppInterface != null && !TextUtils.isEmpty(mWebAppInterface.shareCallbackJs)) {
                    mWebAppInterface.callbackResult(mWebAppInterface.shareCallbackJs, false);
                }
            }
        });
    }

    @Override
    public void setTitleBarStyle(int statusBarStyle, String statusColor, String titleTextColor, String maskingColor, String drawWebViewBgColor, String statusTextColor, WebView webView) {
        if (mWebActionBar != null) {
            mSlideEndColor = maskingColor;
            this.startTintColor = statusColor;
            this.endTintColor = statusTextColor;
            mWebActionBar.setTitleBarStyle(statusBarStyle, statusColor, titleTextColor, maskingColor, drawWebViewBgColor, webView);
        }
    }

    @Override
    public void setTitleBarStyle(final int statusBarStyle, final String statusColor, final String titleTextColor, final String maskingColor, final String drawWebViewBgColor, final String statusTextColor, final android.webkit.WebView webView) {
        if (mWebActionBar != null) {
            mSlideEndColor = maskingColor;
            this.startTintColor = statusColor;
            this.endTintColor = statusTextColor;
            mWebActionBar.setTitleBarStyle(statusBarStyle, statusColor, titleTextColor, maskingColor, drawWebViewBgColor, webView);
        }
    }

    @Override
    public void registerMessage(String msg) {
        // Ignored before initHandler has created mHandler, and for null or blank names.
        if (msg != null && !TextUtils.isEmpty(msg.trim()) && mHandler != null) {
            if (mRegisterMessages == null) {
                mRegisterMessages = new ArrayList<>();
            }
            // The name is also kept in the list so handleMessage forwards it and a re-created
            // handler registers it again.
            mRegisterMessages.add(msg);
            int msgId = MessageIdUtils.getMessageId(msg);
            BaseCallbackManager manager = CallbackManagerHolder.getManager();
            manager.addCallBackHandler(msgId, mHandler);
        }
    }

    @Override
    public void clearMenu() {
        if (mWebActionBar != null) {
            Activity activity = getActivity();
            if (activity != null) {
                // Posted to the UI thread, and checked for null again, since the bridge may call
                // this from another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebActionBar != null) {
                            mWebActionBar.removeMenus();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void reloadAll() {
        // A reload requested by the page takes the same path as the first load, including the
        // timeout.
        loadUrl();
    }

    @Override
    public void showActionBar() {
        if (mMenuContainer != null) {
            // The menu container is shown on the UI thread for calls that come from the bridge.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMenuContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void addActionBarMenu(View v) {
        // The view's tag must be a JSONObject. A non-empty action routes natively; otherwise the
        // javascript value is run in the page when clicked.
        JSONObject json = (JSONObject) v.getTag();
        String action = json.optString("action");
        if (!TextUtils.isEmpty(action)) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ActionRouter.launch(getActivity(), action);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            String js = json.optString("javascript");
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.loadUrl(mContentWebView, js);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Gives the menu view the theme's borderless ripple. If the attribute is missing,
        // getResourceId returns 0, which leaves the view with no background.
        int[] attrs = new int[]{com.kwad.sdk.R.attr.selectableItemBackgroundBorderless};
        TypedArray ta = getActivity().obtainStyledAttributes(attrs);
        v.setBackgroundResource(ta.getResourceId(0, 0));
        ta.recycle();
        mWebActionBar.addMenu(v);
    }

    private void hideTitle() {
        if (mWebActionBar != null) {
            mWebActionBar.setVisibility(View.GONE);
        }
    }

    private void showTitle() {
        if (mWebActionBar != null) {
            mWebActionBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible moment after attach loads the page. Because mHasLoadUrl is set only by
        // the GET branch, a page loaded by POST is loaded again each time it becomes visible.
        if (isVisibleToUser && isAdded() && !mHasLoadUrl) {
            loadUrl();
        }
        if (isVisibleToUser) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The status bar is reapplied on each visibility change, since other tabs may have
            // changed it. Immersive mode also restores the toolbar tint for the saved scroll
            // offset.
            if (mImmerseMode) {
                StatusBarUtils.setImmerseStatusBar(mWebActionBar, activity.getWindow());
                StatusBarUtils.updateImmerseToolbar(mCurrentToolbarScrollDistance, mWebActionBar, mSlideEndColor, startTintColor, endTintColor);
            } else {
                StatusBarUtils.setNormalStatusBar(mWebActionBar, activity.getWindow());
            }

        }
    }

    /**
     * Called only after a load without error when injectCss is set; it appends one stylesheet link
     * to the page head, and any exception is ignored.
     */
    private void injectXmilesCss() {
        if (mContentWebView != null) {
            try {
                String href = "http://static-host.example/js_css/inject.css";
                SensorsDataAutoTrackHelper.loadUrl(mContentWebView,
                        "javascript:{ var head = document.getElementsByTagName('head');  var link=document.createElement('link');   link.setAttribute('rel', 'stylesheet');  link.setAttribute('type', 'text/css');  link.setAttribute('href', '" + href + "');   head[0].appendChild(link); }");
            } catch (Exception ex) {

            }
        }
    }

}
