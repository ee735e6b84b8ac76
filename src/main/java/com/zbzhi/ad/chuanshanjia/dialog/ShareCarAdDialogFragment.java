/*
 * Shows a web page, given as an argument, in a transparent full-screen dialog, and loads a native
 * feed banner ad into a container beside it. onCreate reads the arguments, parses the animation
 * flag from the URL and subscribes to bus events. onCreateView then builds the main-thread
 * handler, the WebView with its "Platform" bridge, requests ads for the space id and loads the
 * page with extra headers. Message names the page registers are kept in mRegisterMessages; the
 * shared callback manager routes matching messages to the handler, which calls back into the
 * page's handleMessage. onDestroy releases the WebView, the handler registration and the ad.
 */
package main.java.com.zbzhi.ad.chuanshanjia.dialog;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zbzhi.caesarcard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import lib.app.core.base.util.screen.ScreenUtils;
import app.util.DensityUtil;
import app.reward.api.ApiPaths;
import lib.app.core.feature.device.UniqueUtils;
import app.common.core.util.message.callback.CallbackManagerHolder;
import app.common.core.util.message.callback.MessageIdUtils;
import app.common.core.util.config.AppSwitch;
import app.common.core.support.bus.livedata.LiveDataBus;
import lib.app.core.base.event.state.DialogStateHelper;

import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.FeedBannerAd;
import main.java.com.zbzhi.ad.chuanshanjia.bean.AdInfoBean;
import main.java.com.zbzhi.base.activity.IActionBarMenuContainer;
import main.java.com.zbzhi.base.callback.BaseCallbackManager;
import main.java.com.zbzhi.webview.WebChromeClientExt;
import main.java.com.zbzhi.webview.appinterface.WebAppInterface;
import main.java.com.zbzhi.webview.appinterface.WebViewInterfaceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享车系
 */
public class ShareCarAdDialogFragment extends BaseAdDialogFragment implements
        IActionBarMenuContainer, WebChromeClientExt.OpenFileChooserCallBack, View.OnClickListener {

    public static final String TAG = "ShareCarAdDialogFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String EXTRA_HTML_URL = "html_url";
    public static final String EXTRA_SPACE_ID = "space_id";
    public static final String EXTRA_DIALOG_KEY = "dialog_key";

    public View rootView;
    public WebView mWebView;
    public FrameLayout flContainer;
    public String htmlUrl;//html地址
    public String spaceId;//广告位ID
    /**
     * Text after the last '=' in htmlUrl; the value "n" suppresses the open animation in
     * onPageFinished.
     */
    public String  isShowAni;
    public String dialogKey;

    public Handler mHandler;
    public WebAppInterface mWebAppInterface;
    /**
     * Null until the first registerMessage call; may hold the same name more than once, since
     * registerMessage never checks for duplicates.
     */
    public ArrayList<String> mRegisterMessages = null;
    public Window window;
    public WindowManager.LayoutParams windowParams;

    /**
     * Extra request headers for loadUrl, cleared and refilled on every call.
     */
    public HashMap<String, String> mDatas = new HashMap<>();
    public FeedBannerAd feedBannerAdInstance;
    public int width;
    public OnDismissLisenter onDismissLisenter;

    /**
     * Set when the ad reports onShow; onResume uses it to refresh the ad once and then clears it.
     */
    public boolean hasLoaded;


    /**
     * Packing the values into arguments lets them survive fragment recreation; onCreate reads them
     * back under the same keys.
     */
    public static ShareCarAdDialogFragment newInstance(String htmlUrl, String spaceId, String dialogKey) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_HTML_URL, htmlUrl);
        bundle.putString(EXTRA_SPACE_ID, spaceId);
        bundle.putString(EXTRA_DIALOG_KEY, dialogKey);
        ShareCarAdDialogFragment dialogFragment = new ShareCarAdDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screen width minus 60dp in pixels; e.g. on a 1080px-wide screen where 60dp is 180px,
        // width is 900.
        width = ScreenUtils.getScreenSize(getActivity())[0] - DensityUtil.dp2px(getActivity(), 60.0F);
    }

    /**
     * Must run before initView, which hands mHandler to the bridge, and before any registerMessage
     * call, which ignores names while mHandler is null.
     */
    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message can arrive after the fragment is detached; it is dropped then.
                if (isDetached()) {
                    return;
                }
                int msgId = msg.what;
                if (ShareCarAdDialogFragment.this.mRegisterMessages != null && !ShareCarAdDialogFragment.this.mRegisterMessages.isEmpty()) {
                    int size = ShareCarAdDialogFragment.this.mRegisterMessages.size();
                    for (int i = 0; i < size; ++i) {
                        String msgName = ShareCarAdDialogFragment.this.mRegisterMessages.get(i);
                        // Blank names are skipped, and a name listed twice calls the page twice
                        // for one message.
                        if (msgName != null && !TextUtils.isEmpty(msgName.trim()) && msgId == MessageIdUtils.getMessageId(msgName)) {
                            ShareCarAdDialogFragment.this.callBackJsMethod(MessageIdUtils.buildJsCall("javascript:handleMessage()", msgName, msg.obj));
                        }
                    }
                }

            }
        };
        // Registers names recorded before this handler existed with the shared callback manager.
        if (this.mRegisterMessages != null && !this.mRegisterMessages.isEmpty()) {
            BaseCallbackManager callbackManager = CallbackManagerHolder.getManager();
            Iterator iterator = this.mRegisterMessages.iterator();

            while (iterator.hasNext()) {
                String msgName = (String) iterator.next();
                if (msgName != null && !TextUtils.isEmpty(msgName.trim())) {
                    callbackManager.addCallBackHandler(MessageIdUtils.getMessageId(msgName), this.mHandler);
                }
            }
        }
    }

    private void initView() {
        mWebView = rootView.findViewById(R.id.webv_top);
        // Zero is fully transparent, so the dialog's transparent window shows through the page.
        mWebView.setBackgroundColor(0);
        //针对WebView 禁止显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        flContainer = rootView.findViewById(R.id.fl_native_container);


        this.mWebAppInterface = new WebAppInterface(getActivity());
        this.mWebAppInterface.setCallBackHandler(this.mHandler);
        this.mWebAppInterface.setWebView(this.mWebView);
        this.mWebAppInterface.setContainer(this);
        // The page reaches native code through the object named "Platform"; the bridge is given
        // this fragment as its container and mHandler for callbacks.
        this.mWebView.addJavascriptInterface(this.mWebAppInterface, "Platform");
        WebViewInterfaceUtils.setFullFunctionForWebView(getActivity(), this.mWebView);

        // Progress updates are ignored; no loading indicator is shown.
        WebChromeClientExt webChromeClientExt = new WebChromeClientExt(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        mWebView.setWebChromeClient(webChromeClientExt);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // No animation for the double-egg page or any reward-pop URL; otherwise setAnim
                // runs unless isShowAni is "n". This runs on every finished page load, not only
                // the first.
                if (!htmlUrl.equals(ApiPaths.WebUrls.DOUBLE_EGG_URL)
                        && !url.startsWith(ApiPaths.WebUrls.COMMON_REWARD_POP_URL)){
                    if ("n".equals(isShowAni)) {
                        return;
                    }
                    setAnim();
                }




            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own. URLs handled as
                // intents, and web links to another host than the dialog's page (opened in the
                // browser, away from the bridge), stop here; all others are reloaded through the
                // tracking helper.
                if (WebViewInterfaceUtils.handleUrlIntent(getActivity(), url)
                        || WebViewInterfaceUtils.openOtherHost(getActivity(), url, htmlUrl)) {
                    return true;
                }
                SensorsDataAutoTrackHelper.loadUrl(view, url);
                return true;
            }
        });
    }

    @Override
    public void clearMenu() {

    }

    @Override
    public void addActionBarMenu(View menuView) {

    }

    /**
     * 获取广告
     */
    private void requestAdBySpaceId() {

        // One id per request, stamped on every bean built from the response.
        final String uniqueness = UniqueUtils.createUniqueId();
        CommentGraphQLNetController.getInstance().requestAdInfos(uniqueness, spaceId, new CommentGraphQLNetController.ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("adInfos");

                ArrayList<AdInfoBean> adInfoBeans = new ArrayList<>();

                // With no "adInfos" array loadAd is never called, so the container is not hidden.
                if (jsonArray == null) {
                    return;
                }
                for (int adIndex = 0; adIndex < jsonArray.length(); adIndex++) {
                    AdInfoBean adInfo = new AdInfoBean();

                    // A malformed entry is logged and skipped; the other entries are kept.
                    try {
                        JSONObject jsonLineItem = jsonArray.getJSONObject(adIndex);
                        adInfo.setShowType(jsonLineItem.optString("showType"));
                        adInfo.setCodeId(jsonLineItem.optString("codeId"));
                        adInfo.setAdId(jsonLineItem.optLong("adId"));
                        adInfo.setSpaceId(jsonLineItem.optInt("spaceId"));
                        adInfo.setComeId(jsonLineItem.optString("comeId"));
                        adInfo.setImageSizeX(jsonLineItem.optInt("imageSizeX"));
                        adInfo.setImageSizeY(jsonLineItem.optInt("imageSizeY"));
                        adInfo.setRenderType(jsonLineItem.optString("renderType"));
                        adInfo.setAdName(jsonLineItem.optString("adName"));
                        adInfo.setOwnId(jsonLineItem.optString("ownId"));
                        adInfo.setAdSpacename(jsonLineItem.optString("adSpaceName"));
                        adInfo.setUniquenessStr(uniqueness);
                        adInfoBeans.add(adInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Results are moved to the UI thread; if the fragment has no activity any more
                // they are dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> loadAd(adInfoBeans));
                }

            }

            // On failure nothing happens and the container stays as laid out.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * An empty or null list hides the ad container; otherwise the FeedBannerAd instance from
     * getInstance, marked as in a dialog, loads the beans into flContainer.
     */
    private void loadAd(ArrayList<AdInfoBean> beans) {
        if (beans != null && beans.size() > 0) {
            feedBannerAdInstance = FeedBannerAd.getInstance(getActivity());
            feedBannerAdInstance.setInDialog(true);
            feedBannerAdInstance.loadAds(beans, 111, flContainer, new FeedBannerAd.FeedBannerAdLisenter() {
                @Override
                public void onAdViewCreated(View view) {

                }

                @Override
                public void onAdClicked() {

                }
                @Override
                public void onShow() {
                    // Only onShow changes state here, arming the refresh in onResume.
                    hasLoaded = true;
                }
            });
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 处理页面自定义JS调用方法
     */
    @Override
    public void registerMessage(String msgName) {
        // Names arriving before initHandler are discarded, because mHandler is still null.
        if (msgName != null && !TextUtils.isEmpty(msgName.trim()) && this.mHandler != null) {
            if (this.mRegisterMessages == null) {
                this.mRegisterMessages = new ArrayList();
            }

            // The name is recorded so the handler can match message ids back to it, and registered
            // right away with the callback manager.
            this.mRegisterMessages.add(msgName);
            BaseCallbackManager callbackManager = CallbackManagerHolder.getManager();
            callbackManager.addCallBackHandler(MessageIdUtils.getMessageId(msgName), this.mHandler);
        }

    }

    /**
     * Runs the JavaScript URL through the tracking helper's loadUrl; blank input or a missing
     * WebView is ignored.
     */
    private void callBackJsMethod(final String jsMethod) {
        try {
            if (mWebView == null || jsMethod == null || TextUtils.isEmpty(jsMethod.trim())) {
                return;
            }
            // Posting queues the call on the view's thread; mWebView is checked again inside
            // because onDestroy may null it before the runnable runs.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, jsMethod);
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 页面加载地址
     */
    private void loadUrl() {
        if (mWebView == null || mWebAppInterface == null) {
            return;
        }

        // phead comes from the bridge and the Referer follows the test-server switch; with both
        // always put, the header-carrying branch is the one taken.
        mDatas.clear();
        mDatas.put("phead", mWebAppInterface.getPheadJsonString());
        mDatas.put("Referer", AppSwitch.isTestServer() ? "http://test.shareapp.example/" : "https://shareapp.example/");

        if (mDatas.isEmpty()) {
            if (!TextUtils.isEmpty(htmlUrl)) {
                SensorsDataAutoTrackHelper.loadUrl(mWebView, htmlUrl);
            }
        } else {
            if (!TextUtils.isEmpty(htmlUrl)) {
                SensorsDataAutoTrackHelper.loadUrl(mWebView, htmlUrl, mDatas);
            }
        }
    }

    /**
     * 订阅处理
     */
    private void initObserble() {
        // Observers are bound to the fragment's lifecycle; "close_dialog" dismisses the dialog.
        LiveDataBus.get().with("close_dialog").observe(this,
                o -> dismiss());

        LiveDataBus.get().with("sdhWxShareSuccess").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The page's stored share callback is told true on success and false on failure;
                // with no callback stored the event is ignored.
                if (mWebAppInterface != null
                        && !TextUtils.isEmpty(mWebAppInterface.shareCallbackJs)) {
                    mWebAppInterface.callbackResult(mWebAppInterface.shareCallbackJs, true);
                }

            }
        });
        LiveDataBus.get().with("sdhWxShareFailed").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (mWebAppInterface != null
                        && !TextUtils.isEmpty(mWebAppInterface.shareCallbackJs)) {
                    mWebAppInterface.callbackResult(mWebAppInterface.shareCallbackJs, false);
                }
            }
        });
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void reloadAll() {

    }

    @Override
    public void showPageLoading() {

    }

    @Override
    public void hidePageLoading() {

    }

    @Override
    public void showActionBar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Besides setting the style, marks a dialog as showing in the shared DialogStateHelper.
        setStyle(0, R.style.NoticeDialogStyle);
        DialogStateHelper.getInstance(getActivity()).setDialogShowing(Boolean.valueOf(true));
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            htmlUrl = bundle.getString(EXTRA_HTML_URL);
            spaceId = bundle.getString(EXTRA_SPACE_ID);
            dialogKey = bundle.getString(EXTRA_DIALOG_KEY);
        }

        // For a URL ending in "?ani=n", lastIndexOf finds the final '=' and isShowAni becomes "n".
        // Without '=' the index is -1 and the whole URL is taken; a null htmlUrl throws, is
        // swallowed, and leaves isShowAni null, so the animation runs.
        try {
            int index = htmlUrl.lastIndexOf("=");
            isShowAni = htmlUrl.substring(index + 1);
        } catch (Exception e) {

        }


        // Subscribed here, so the bus events are observed before the view is built.
        initObserble();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fully transparent window background lets the page's own transparency show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        rootView = inflater.inflate(R.layout.dialog_share_car, container);
        // Order matters: the handler must exist for initView, and initView must set mWebView and
        // flContainer before the ad request and loadUrl use them.
        initHandler();
        initView();
        requestAdBySpaceId();
        loadUrl();
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss avoids a crash when shown after state is saved; an
        // IllegalStateException is swallowed and the dialog then simply does not appear.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public void dismiss() {

        // Allowing state loss lets the "close_dialog" event dismiss the dialog even after state is
        // saved.
        dismissAllowingStateLoss();

    }

    @Override
    public void onStart() {
        super.onStart();
        //广告页面内容占屏幕全部
        window = getDialog().getWindow();
        windowParams = window.getAttributes();
        // Dims the activity behind to 0.8; touches outside do not cancel the dialog.
        windowParams.dimAmount = 0.8f;
        window.setAttributes(windowParams);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, so it never closes the dialog; other keys pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 将window的布局填充屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an ad has shown, the first resume refreshes it and clears the flag; every resume
        // then resumes the ad.
        if(hasLoaded) {
            hasLoaded = false;
            if (feedBannerAdInstance != null) {
                feedBannerAdInstance.refresh();
            }
        }
        if (feedBannerAdInstance != null) {
            feedBannerAdInstance.resume();
        }

        // Records the resumed state in the shared DialogStateHelper.
        DialogStateHelper.getInstance(getActivity()).setDialogResumed(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notifies the listener set through setOnDismissLisenter, if any, after the base
        // dismissal.
        if(onDismissLisenter != null){
            onDismissLisenter.onDismiss();
        }
    }

    @Override
    public void onDestroy() {

        // Resets dim to zero before teardown; windowParams is only set in onStart, so window is
        // non-null whenever this runs.
        if (windowParams != null) {
            windowParams.dimAmount = 0f;
            window.setAttributes(windowParams);
        }

        if (mWebView != null) {
            // The WebView is destroyed and nulled, so a pending callBackJsMethod runnable finds
            // null and does nothing.
            WebViewInterfaceUtils.destroyWebView(mWebView);
            mWebView = null;
        }
        if (mHandler != null) {
            // Unregisters the handler from the shared callback manager so no messages reach this
            // fragment after destruction.
            CallbackManagerHolder.getManager().cleanCallBackHandler(mHandler);
        }
        if (feedBannerAdInstance != null) {
            feedBannerAdInstance.destroy();
            feedBannerAdInstance = null;
        }

        super.onDestroy();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDismissLisenter(OnDismissLisenter onDismissLisenter) {
        this.onDismissLisenter = onDismissLisenter;
    }


    /**
     * Called from onDismiss each time the dialog is dismissed.
     */
    public interface OnDismissLisenter{
        void onDismiss();
    }
}
