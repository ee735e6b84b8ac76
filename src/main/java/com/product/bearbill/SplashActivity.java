/*
 * Runs the launch screen. It asks for permissions, fetches an ordered list of ad entries, tries
 * them one at a time as a full-screen splash, and then opens either the login route or
 * MainActivity. onCreate calls checkPermissions on API 23 and up, or startSplashFlow below that.
 * startSplashFlow starts the ad-list fetch, the activation request and the install report side by
 * side. adInfos works as a queue: showSplashAd always tries index 0, and a network's failure
 * callback removes that entry and calls showSplashAd again, so the next entry is tried. The shared
 * handler holds one fallback timer at a time, and leaving goes through goToMain, which finishes
 * the activity.
 */
package main.java.com.product.bearbill;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.permissions.OnPermission;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zbzhi.caesarcard.R;

import java.util.ArrayList;
import java.util.List;

import app.reward.api.ApiPaths;
import lib.app.core.feature.ad.self.SelfAdRequest;
import lib.app.core.feature.ad.self.impl.SelfAdImpl;
import lib.app.core.feature.device.UniqueUtils;
import lib.app.core.feature.launch.init.AppInitializer;
import lib.app.core.feature.net.info.NetworkUtils;
import lib.app.core.feature.route.ActionRouter;
import lib.common.app.base.statistics.AdStatistics;
import lib.app.core.feature.stat.EventTracker;
import lib.app.core.sdk.common.ads.AdSdkManager;
import app.util.StatusBarUtils;
import lib.app.core.util.date.DateUtils;

import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.bean.AdInfoBean;
import main.java.com.zbzhi.ad.self_support.adinterface.SelfAd;
import main.java.com.zbzhi.ad.self_support.adinterface.SelfAdInteractionListener;
import main.java.com.zbzhi.base.activity.BaseActivity;
import main.java.com.zbzhi.starbaba.MainService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thirdparty.permission.request.PermissionHelper;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SplashActivity";

    /**
     * Passed to startActivityForResult in openAppSettings; when that screen returns,
     * onActivityResult matches this code and runs checkPermissions again.
     */
    public static final int REQUEST_CODE_SETTINGS = 1; // 打开权限设置
    /**
     * The %d gets whole seconds rounded from onADTick. For example, 3400 ms gives 3.4, which
     * rounds to 3 and shows "点击跳过 3".
     */
    public static final String SKIP_TEXT_FORMAT = "点击跳过 %d";
    public static Boolean splashEnabled = true;
    public static String notifyActionExtra = "EXTRA_NOTIFY_ACTION_SPLASH";

    /**
     * Each network's splash view is placed here. Callers run removeAllViews before addView, so the
     * container holds at most one ad view.
     */
    public FrameLayout adContainer;
    /**
     * Created in onCreate from AdSdkManager's manager and used only by showChuanshanjiaAd to load
     * the MANIS splash.
     */
    public TTAdNative ttAdNative;
    /**
     * Filled in response order by loadAdInfos and consumed from the front. Failure callbacks drop
     * index 0 before showSplashAd reads index 0 again, so the list shrinks by one entry per failed
     * network.
     */
    public List<AdInfoBean> adInfos;
    /**
     * Set by the GDT and MANIS click callbacks. onResume reads it to leave for main when the user
     * comes back from the ad's landing page, and GDT's onADDismissed does not navigate while it is
     * true.
     */
    public boolean adClicked;
    /**
     * Kept in a field only so onDestroy can destroy the holder. It stays null unless a TUI_A entry
     * was tried.
     */
    public FoxNativeSplashHolder foxSplashHolder;
    /**
     * Holds the splash fallback timers. It is set to null in onStop and onDestroy, and every use
     * checks for that; onRestart makes a new one.
     */
    public Handler handler = new Handler();
    public boolean closeClicked;
    public boolean splashLoaded;
    /**
     * Set when the ad list response arrives, before any network is asked. Every report helper
     * sends it, so all events for one splash carry the same time.
     */
    public long requestTime;
    /**
     * Shown only after a GDT ad presents, with that network's logo drawable.
     */
    public ImageView adLogoView;
    public FrameLayout bottomContainer;
    /**
     * Made visible only for GDT entries, where SplashAD is given this view as its skip control and
     * onADTick writes the countdown into it.
     */
    public TextView skipView;
    /**
     * Sent in the position slot of the success, failure, show, click and skip reports.
     * reportAdRequest sends 0 there instead. Nothing in this class changes it from 1.
     */
    public int adPosition = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启全屏模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // 已有实例被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 处理状态栏
        StatusBarUtils.applyWindowStyle(getWindow());
        StatusBarUtils.register(this);
        // These lookups need the layout set just above; with no layout they would return null and
        // later addView calls would fail.
        adContainer = findViewById(R.id.fl_ad_container);
        bottomContainer = findViewById(R.id.fl_bottom);
        adLogoView = findViewById(R.id.iv_ad_logo);
        skipView = findViewById(R.id.skip_view);

        // Clicks on the bottom area reach onClick, where every id falls through to a bare break,
        // so they have no effect.
        bottomContainer.setOnClickListener(this);

        // Registered with the application's activity manager here and removed again in onDestroy.
        StarbabaApplication.getActivityManager().addActivity(this);
        adInfos = new ArrayList<>();

        ttAdNative = AdSdkManager.getAdManager().createAdNative(this);
        Log.e("TTSDK", "sdkVersion=" + AdSdkManager.getAdManager().getSDKVersion());

        // From API 23 dangerous permissions are granted at runtime, so they are requested before
        // the flow. Below that they are granted at install, and the flow starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();
        } else {
            startSplashFlow();
        }
        // Runs right after the permission or flow start, while the ad fetch and activation
        // requests are still pending.
        MainTabManager.getInstance().init(null);

    }

    @Override
    public void onDestroy() {

        StatusBarUtils.unregister(this);
        StarbabaApplication.getActivityManager().removeActivity(this);

        // Dropping all pending callbacks means no fallback timer runs goToMain after destruction.
        // The null then makes later ad callbacks skip their timer work.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Only a TUI_A attempt sets the holder, so it is destroyed only in that case.
        if (foxSplashHolder != null) {
            foxSplashHolder.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Returning from an ad's landing page resumes this screen, and a recorded click sends the
        // user on to main. The flag is cleared on every resume, so a resume without a click does
        // nothing.
        if (adClicked) {
            goToMain();
        }
        adClicked = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // After stopping, the handler is null, so the fallback timer can no longer navigate
        // until the screen comes back.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        Log.e(TAG, "onStop: ");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the background: a new handler, and the 9000 ms bound that onStop dropped.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 9000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the app settings screen checks again: checkPermissions either starts
        // the flow or asks for the missing permissions once more.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            checkPermissions();
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches only break, so no click on this screen leads anywhere.
        switch (v.getId()) {
            case R.id.fl_bottom:
                break;
            default:
                break;
        }
    }

    /**
     * With an empty body, back never finishes the splash; the user leaves only through goToMain.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /**
     * 开始流程
     */
    private void startSplashFlow() {

        // 先拉取广告列表
        loadAdInfos();
        // 判断 定位权限
        Boolean ifPermissionAllowed = PermissionHelper.isGranted(
                getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        //上报定位权限
        EventTracker.getInstance().track("state", "request_limits", "turn_on_location", ifPermissionAllowed ? "1" : "0", null, null, null, null, null, null);
        // 标识为空时先发送请求
        if (TextUtils.isEmpty(AccountContoller.getInstance().getActivationId())) {
            // 发送激活请求
            CommentGraphQLNetController.getInstance().requestActivation(true, new CommentGraphQLNetController.ResponseListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    Log.e(TAG, json.toString());
                    // Success and failure both go on to openApp, so the activation result never
                    // holds up startup.
                    openApp();
                }

                @Override
                public void onFailed(final String msg) {
                    openApp();
                }
            });
        } else {
            // With an activation id already stored, openApp runs at once without waiting for a
            // network reply.
            openApp();
        }
        // Sent on every run of the flow, whichever activation branch was taken and before any
        // activation reply arrives.
        reportInstall();
    }

    /**
     * 启动 MainService
     */
    private void startMainService() {
        Intent intent = new Intent(this.getApplication().getApplicationContext(), MainService.class);
        // The action and category tell MainService that this start request comes from application
        // launch.
        intent.setAction(MainService.ACTION_APPLICATION_CREATE);
        intent.addCategory("category_main");
        getApplication().startService(intent);
    }

    /**
     * 上报 SensorsData 激活
     */
    private void reportInstall() {
        // Any exception, from building the JSON or from the analytics call, is caught and printed,
        // so install tracking can never stop the splash.
        try {
            JSONObject properties = new JSONObject();
            properties.put("unique_id", "");
            properties.put("ck_module", "AppInstall");
            properties.put("distinct_id", NetworkUtils.getDeviceId(
                    StarbabaApplication.getContext()));
            properties.put("date", DateUtils.formatDate(System.currentTimeMillis()));
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Checks all five permissions together. If the helper reports them not all granted, all
        // five are requested again, including any already granted.
        Boolean ifPermissionAllowed = PermissionHelper.isGranted(
                getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE, // 手机信息
                Manifest.permission.WRITE_EXTERNAL_STORAGE, // 存储空间
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, // 位置信息
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (!ifPermissionAllowed) {
            PermissionHelper.with(this).permission(
                    Manifest.permission.READ_PHONE_STATE, // 手机信息
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, // 存储空间
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, // 位置信息
                    Manifest.permission.ACCESS_FINE_LOCATION

            ).request(new OnPermission() {

                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // Only a full grant starts the flow from this callback; with a partial grant
                    // it does nothing.
                    if (isAll) {
                        startSplashFlow();
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // Denial still starts the flow, so none of these permissions is needed to
                    // reach the main screen.
                    startSplashFlow();
                }
            });
        } else {
            startSplashFlow();
        }
    }

    /**
     * 进入主界面
     */
    private void goToMain() {
        // With no stored access token, the user goes to the login route opened by ActionRouter;
        // with one, to MainActivity.
        if (TextUtils.isEmpty(AccountContoller.getInstance().getAccessToken())) {
            ActionRouter.launch(this, ApiPaths.WebUrls.LOGIN_LAUNCH_JSON);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // Runs on both branches, so each exit from the splash also removes it from the back stack.
        finish();
    }

    /**
     * 跳转至应用设置
     */
    private void openAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            // If no activity can handle the settings intent, the exception is printed and
            // onActivityResult is never called for it.
            startActivityForResult(intent, REQUEST_CODE_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求激活，启动主服务并初始化应用
     */
    private void openApp() {

        // 发送激活请求
        CommentGraphQLNetController.getInstance().requestActivation(false, null);
        // 启动Main Service
        startMainService();
        //AppInitializer 初始化
        AppInitializer.init(getApplication().getApplicationContext());
        //打开app运行中事件埋点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted on a new Handler, not the field, so clearing the field in onStop or
                // onDestroy does not cancel it. The event fires 500 ms after openApp runs.
                EventTracker.getInstance().track("state", "app_running", "app_running", null, null, null, null, null, null, null);
            }
        }, 500);

    }

    /**
     * 拉取广告列表
     */
    private void loadAdInfos() {
        // One id for the whole fetch, copied into every entry below, so all reports from this
        // splash share it.
        final String uniquenessStr = UniqueUtils.createUniqueId();
        CommentGraphQLNetController.getInstance().requestAdInfos(uniquenessStr, "222", new CommentGraphQLNetController.ResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // Recorded on arrival of the reply, so request, success and failure reports for
                // every entry carry this same time.
                requestTime = System.currentTimeMillis();
                JSONArray array = json.optJSONArray("adInfos");
                // A reply with no adInfos array skips ads and leaves at once. An empty array
                // instead takes showSplashAd's 500 ms path.
                if (array == null) {
                    goToMain();
                    return;
                }
                // Entries keep the reply's order, and that order is the order networks are tried.
                for (int i = 0; i < array.length(); i++) {
                    AdInfoBean adInfoBean = new AdInfoBean();
                    JSONObject adJson;
                    // Only getJSONObject can throw here, because the opt getters return defaults.
                    // A non-object element is skipped and the rest are kept. For example, three
                    // elements with the second a plain string give two entries.
                    try {
                        adJson = array.getJSONObject(i);
                        adInfoBean.setShowType(adJson.optString("showType"));
                        adInfoBean.setCodeId(adJson.optString("codeId"));
                        adInfoBean.setAdId(adJson.optLong("adId"));
                        adInfoBean.setSpaceId(adJson.optInt("spaceId"));
                        adInfoBean.setComeId(adJson.optString("comeId"));
                        adInfoBean.setImageSizeX(adJson.optInt("imageSizeX"));
                        adInfoBean.setImageSizeY(adJson.optInt("imageSizeY"));
                        adInfoBean.setRenderType(adJson.optString("renderType"));
                        adInfoBean.setAdName(adJson.optString("adName"));
                        adInfoBean.setOwnId(adJson.optString("ownId"));
                        adInfoBean.setAdSpacename(adJson.optString("adSpaceName"));
                        adInfoBean.setUniquenessStr(uniquenessStr);

                        adInfos.add(adInfoBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached even when no element was usable; the empty-list branch then ends the
                // splash after 500 ms.
                showSplashAd();
            }

            @Override
            public void onFailed(final String msg) {
                // A failed fetch goes straight to main, with no ad tried and no fallback timer.
                goToMain();
            }
        });
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd() {

        // Taken for an empty reply, or after the last entry's failure callback removed it. The 500
        // ms timer replaces any pending 9000 ms one. While the handler is null, nothing is posted,
        // and only onRestart's timer can move the user on.
        if (adInfos.isEmpty()) {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "postDelayed");
                        goToMain();
                    }
                }, 500);
            }
            return;
        } else {
            // Once an ad is being tried, this 9000 ms timer is the upper bound on the splash; it
            // replaces the timer of the ad tried before. If no callback ever calls goToMain, the
            // user still leaves here. Callbacks that clear the handler remove this bound.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "postDelayed");
                        goToMain();
                    }
                }, 9000);
            }
        }

        // Always the front entry. Trace for [GDT, MANIS]: GDT's onNoAD removes GDT and calls back
        // here, MANIS gets a fresh 9000 ms bound, and if its onError removes it too, the list is
        // empty and goToMain runs 500 ms later.
        AdInfoBean adInfoBean = adInfos.get(0);
        if (adInfoBean != null) {
            // optString gives an empty string for a missing comeId, so the switch never sees null.
            // Unmatched values fall to default, where no network is asked and only the 9000 ms
            // timer ends the splash.
            switch (adInfoBean.getComeId()) {
                case "GDT":
                    showGdtAd(adInfoBean);
                    break;
                case "TUI_A":
                    showTuiaAd(adInfoBean);
                    break;
                case "MANIS":
                    showChuanshanjiaAd(adInfoBean);
                    break;
                case "KS":
                    showKsAd(adInfoBean);
                    break;
                case "HOME":
                    showHomeAd(adInfoBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 广点通开屏
     */
    private void showGdtAd(final AdInfoBean adInfoBean) {
        // skipView is shown only on this path; other networks draw their own skip controls inside
        // their views.
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
        reportAdRequest("guangdiantong", adInfoBean);
        // The trailing 5000 is the millisecond wait passed to SplashAD. Every callback reports
        // with the captured adInfoBean, so fields stay those of this entry after the queue moves
        // on.
        SplashAD splashAD = new SplashAD(this, skipView, adInfoBean.getCodeId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e(TAG, "onADDismissed" + adClicked);
                // After a click, dismissal does not navigate; onResume leaves for main when the
                // user comes back from the landing page.
                if (!adClicked) {
                    goToMain();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Drops this failed entry and tries the next before reporting. The report still
                // uses this entry's fields.
                if (adInfos.size() > 0) {
                    adInfos.remove(0);
                    showSplashAd();
                }
                reportAdFailed("guangdiantong", adInfoBean, adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                reportAdSuccessFor(adInfoBean, "guangdiantong", null);
                // The network logo is shown only once the ad has actually presented, not while it
                // is fetching.
                adLogoView.setImageResource(R.drawable.gdt_ad_logo);
                adLogoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "onADClicked");
                adClicked = true;
                reportAdClick("guangdiantong", adInfoBean, null, null, null);
                EventTracker.getInstance().track("click", "running_advert", "click_advert", null, null, null, null, null, null, null);
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onADTick(long millisUntilFinished) {
                // Milliseconds become seconds for the label. For example, 4600 ms gives 4.6, which
                // rounds to 5 and shows "点击跳过 5".
                float tickTime = (float) millisUntilFinished / 1000;
                Log.e(TAG, Math.round(tickTime) + "");
                if (skipView != null) {
                    // A tick of zero or less shows 0, so the label never goes negative.
                    if (millisUntilFinished > 0) {
                        skipView.setText(String.format(SKIP_TEXT_FORMAT, (Math.round(tickTime))));
                    } else {
                        skipView.setText(String.format(SKIP_TEXT_FORMAT, 0));
                    }
                }
            }

            @Override
            public void onADExposure() {
                reportAdShow("guangdiantong", adInfoBean, 0, null);
                EventTracker.getInstance().track("view", "running_advert", "running_advert", null, null, null, null, null, null, null);

            }

            // Loading needs no action, because fetchAndShowIn presents the ad itself.
            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        }, 5000);
        // Loads and shows in one call, placing the ad into adContainer with skipView as its skip
        // control.
        splashAD.fetchAndShowIn(adContainer);
    }

    /**
     * 推啊开屏
     */
    private void showTuiaAd(final AdInfoBean adInfoBean) {

        reportAdRequest("tuia", adInfoBean);
        // Stored in the field so onDestroy can release the holder even if no callback ever
        // arrives.
        foxSplashHolder =
                FoxNativeAdHelper.getNativeSplashHolder();

        // codeId must be a decimal int here; a non-numeric value makes parseInt throw before any
        // listener is registered.
        foxSplashHolder.loadSplashAd(Integer.parseInt(adInfoBean.getCodeId()), "TUIA_USER_ID", new FoxNativeSplashHolder.LoadSplashAdListener() {
            @Override
            public void onCloseClick() {
                //用户点击跳过
                closeClicked = true;
                // Clearing the timers keeps the 9000 ms fallback from running goToMain a second
                // time after this exit.
                if (handler != null) {
                    handler.removeCallbacks(null);
                    handler.removeCallbacksAndMessages(null);
                }
                goToMain();
            }

            // A timeout goes straight to main instead of trying the next entry, as the error
            // callback does.
            @Override
            public void onTimeOut() {
                //广告请求超时
                goToMain();
            }

            @Override
            public void onError(String message) {
                //广告显示异常
                if (adInfos.size() > 0) {
                    adInfos.remove(0);
                    showSplashAd();
                }
                reportAdFailed("tuia", adInfoBean, 0, message);
            }

            @Override
            public void onAdActivityClose(String message) {
                //开屏广告结束
                if (handler != null) {
                    handler.removeCallbacks(null);
                    handler.removeCallbacksAndMessages(null);
                }
                goToMain();
            }

            @Override
            public void splashAdSuccess(FoxSplashAd foxSplashAd) {
                reportAdSuccessFor(adInfoBean, "tuia", null);
                // Once loaded, the 9000 ms bound is dropped, and the ad's own close, skip or
                // timeout callbacks decide when to leave.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // The success report is already sent when the ad object is null. A null ad then
                // leaves the splash at once, as an ad without a view does.
                if (foxSplashAd == null) {
                    goToMain();
                    return;
                }
                //获取广告view
                View foxSplashAdView = foxSplashAd.getView();
                // The view is attached only when both it and the container exist; otherwise the
                // splash ends.
                if (foxSplashAdView != null && adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(foxSplashAdView);
                } else {
                    goToMain();
                }
            }

            // Only logs: the queue is not advanced and nothing navigates from here.
            @Override
            public void onLoadFailed() {
                Log.e(TAG, "广告加载失败");
            }

            @Override
            public void onAdClick() {
                //用户点击了广告
                reportAdClick("tuia", adInfoBean, null, null, null);
                EventTracker.getInstance().track("click", "running_advert", "click_advert", null, null, null, null, null, null, null);
            }

            @Override
            public void onAdExposure() {
                //广告曝光
                reportAdShow("tuia", adInfoBean, 0, null);
                EventTracker.getInstance().track("view", "running_advert", "running_advert", null, null, null, null, null, null, null);

            }

            // Receiving and failing to receive need no action; load results come through the
            // callbacks above.
            @Override
            public void onReceiveAd() {
            }

            @Override
            public void onFailedToReceiveAd() {
            }
        });
    }

    /**
     * 快手
     */
    private void showKsAd(final AdInfoBean adInfoBean) {
        reportAdRequest("kuaishou", adInfoBean);
        // codeId must be a decimal long; parseLong throws on anything else, before any listener is
        // set.
        long kuaishouPosId = Long.parseLong(adInfoBean.getCodeId());
        final KsScene scene = new KsScene.Builder(kuaishouPosId).build();
        // The listener object carries this entry, so its reports name the entry tried even after
        // the queue has moved on.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashListener(adInfoBean));
    }

    /**
     * 自有广告开屏
     */
    private void showHomeAd(final AdInfoBean adInfoBean) {
        // The request carries only the entry's codeId and this activity.
        final SelfAdRequest selfAdRequest = new SelfAdRequest.Builder()
                .setCodeId(adInfoBean.getCodeId())
                .setActivity(SplashActivity.this)
                .build();
        SelfAd selfAd = new SelfAdImpl(SplashActivity.this);
        reportAdRequest("home", adInfoBean);
        // Load results, rendering and closing all arrive on SelfSplashListener, bound to this
        // entry.
        selfAd.loadAd(selfAdRequest, new SelfSplashListener(adInfoBean));
    }


    /**
     * 穿山甲开屏
     */
    @SuppressLint("WrongConstant")
    private void showChuanshanjiaAd(final AdInfoBean adInfoBean) {
        // A fixed 1080 by 1920 accepted image size, requested whatever the screen size.
        int width = 1080;
        int height = 1920;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfoBean.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        reportAdRequest("chuanshanjia", adInfoBean);
        // The 5000 is a millisecond limit for the load; when it runs out,
        // TTSplashListener.onTimeout sends the user to main.
        ttAdNative.loadSplashAd(adSlot, new TTSplashListener(adInfoBean), 5000);
    }


    /**
     * Sent before each network is asked. The position slot is 0 here, and no error or extra fields
     * are filled.
     */
    private void reportAdRequest(String ownerName, AdInfoBean adInfoBean) {
        AdStatistics.getInstance().report(
                "view",
                "outside_ad",
                "request_ad",
                ownerName,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                0,
                null,
                null,
                null,
                null,
                null,
                0,
                0L,
                null,
                null);
    }

    /**
     * compatibleLevel fills the slot where reportAdShow puts viewDuration. Every caller in this
     * class passes null.
     */
    private void reportAdSuccessFor(AdInfoBean adInfoBean, String ownerName, Object compatibleLevel) {
        AdStatistics.getInstance().report(

                "view",
                "outside_ad",
                "request_ad_success",
                ownerName,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                adPosition,
                null,
                null,
                null,
                compatibleLevel,
                0,
                0,
                0L,
                null,
                null);
    }

    /**
     * 广告请求失败
     *
     * @param ownerName  广告管道来源
     * @param adInfoBean 广告信息类
     * @param errorCode  错误码
     * @param errorMsg   广告投放平台返回的错误信息
     */
    private void reportAdFailed(String ownerName, AdInfoBean adInfoBean, int errorCode, String errorMsg) {
        // errorCode is sent as text, for example 4001 becomes "4001". The TUI_A and HOME paths
        // have no code and send "0".
        AdStatistics.getInstance().report(
                "view",
                "outside_ad",
                "request_ad_failed",
                ownerName,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                adPosition,
                errorCode + "",
                errorMsg,
                null,
                null,
                null,
                0,
                0L,
                null,
                null);
    }

    /**
     * 广告展示
     *
     * @param ownerName    广告管道
     * @param adInfoBean   广告信息类
     * @param viewDuration 展示参数
     * @param extraMessage 额外信息
     */
    private void reportAdShow(String ownerName, AdInfoBean adInfoBean, int viewDuration, String extraMessage) {
        // extraMessage and viewDuration fill two slots that the request and failure reports leave
        // empty.
        AdStatistics.getInstance()
                .report(
                        "view",
                        "outside_ad",
                        "show_ad",
                        ownerName,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        adPosition,
                        null,
                        null,
                        extraMessage,
                        viewDuration,
                        0,
                        0,
                        0L,
                        null,
                        null);
    }

    /**
     * 广告点击
     *
     * @param ownerName      广告管道
     * @param adInfoBean     广告信息类
     * @param viewDuration   展示参数
     * @param compatibleData 备用自定义参数
     * @param extraMessage   额外信息
     */
    private void reportAdClick(String ownerName, AdInfoBean adInfoBean, Object viewDuration, Object compatibleData, String extraMessage) {
        // Both Object parameters pass through unchanged. KS sends 4 and 0, MANIS and HOME send 0
        // and 0, and GDT and TUI_A send nulls.
        AdStatistics.getInstance()
                .report("click",
                        "outside_ad",
                        "click_ad",
                        ownerName,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        adPosition,
                        null,
                        null,
                        extraMessage,
                        viewDuration,
                        0,
                        compatibleData,
                        0L,
                        null,
                        null);
    }


    /**
     * 点击跳过
     *
     * @param adInfoBean     广告信息类
     * @param ownerName      广告管道来源
     * @param compatibleData 备用自定义参数
     */
    private void reportAdSkip(AdInfoBean adInfoBean, String ownerName, int compatibleData) {
        // Called from the KS and MANIS skip callbacks only, after goToMain has already been
        // called.
        AdStatistics.getInstance()
                .report("click",
                        "outside_ad",
                        "click_ad_skip",
                        ownerName,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        adPosition,
                        null,
                        null,
                        null,
                        compatibleData,
                        0,
                        0,
                        0L,
                        null,
                        null);
    }

    /**
     * One listener per KS attempt, holding the entry it was made for, so reports keep naming that
     * entry after the queue has moved on.
     */
    class KsSplashListener implements KsLoadManager.SplashScreenAdListener {

        private final AdInfoBean adInfoBean;

        public KsSplashListener(AdInfoBean adInfoBean) {
            this.adInfoBean = adInfoBean;
        }

        @Override
        public void onError(int code, String msg) {
            // A load error drops this entry and tries the next before reporting the failure.
            if (adInfos.size() > 0) {
                adInfos.remove(0);
                showSplashAd();
            }
            reportAdFailed("kuaishou", adInfoBean, code, msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
            // Success is reported before the null check, so a null ad still counts as a success
            // and then ends the splash. Nothing here clears the 9000 ms timer, so that bound still
            // applies while the ad shows.
            reportAdSuccessFor(adInfoBean, "kuaishou", null);
            if (splashScreenAd == null || adContainer == null) {
                goToMain();
                return;
            }
            View view = splashScreenAd.getView(SplashActivity.this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                /**
                 * 开屏广告点击
                 */
                @Override
                public void onAdClicked() {
                    reportAdClick("kuaishou", adInfoBean, 4, 0, null);
                    EventTracker.getInstance().track("click", "running_advert", "click_advert", null, null, null, null, null, null, null);
                }

                /**
                 * 开屏渲染失败
                 */
                @Override
                public void onAdShowError(int code, String extra) {
                    // A render failure after loading leaves for main instead of trying the next
                    // entry.
                    goToMain();
                    reportAdFailed("kuaishou", adInfoBean, code, extra);
                }

                /**
                 * 开屏广告结束
                 */
                @Override
                public void onAdShowEnd() {
                    goToMain();
                }

                /**
                 * 开屏广告正式展示
                 */
                @Override
                public void onAdShowStart() {
                    reportAdShow("kuaishou", adInfoBean, 4, null);
                    EventTracker.getInstance().track("view", "running_advert", "running_advert", null, null, null, null, null, null, null);
                }

                /**
                 * 点击跳过
                 */
                @Override
                public void onSkippedAd() {
                    // Skipping leaves first and reports afterwards; the report still uses the
                    // captured entry.
                    goToMain();
                    reportAdSkip(adInfoBean, "kuaishou", 4);
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onDownloadTipsDialogCancel() {
                }
            });
            // The view is added only after its interaction listener is attached in getView.
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }

    /**
     * Callbacks for the HOME entry. Showing is reported from onRender, and the load request from
     * onRequestSuccess.
     */
    class SelfSplashListener implements SelfAdInteractionListener {
        private final AdInfoBean adInfoBean;

        public SelfSplashListener(AdInfoBean adInfoBean) {
            this.adInfoBean = adInfoBean;
        }

        /**
         * Nothing is done here; show reporting and tracking happen in onRender once the view
         * exists.
         */
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdAction(int code, String message) {
            reportAdClick("home", adInfoBean, 0, 0, null);
            EventTracker.getInstance().track("click", "running_advert", "click_advert", null, null, null, null, null, null, null);
        }

        @Override
        public void onAdClose() {
            // goToMain finishes the activity without clearing timers, so the pending fallback is
            // cleared right after it.
            goToMain();
            if (handler != null) {
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onRequestSuccess() {
            // Only reports; the view arrives later through onRender.
            reportAdSuccessFor(adInfoBean, "home", null);

        }

        @Override
        public void onRequestError(String errMsg) {
            // A request error drops this entry and tries the next before reporting.
            if (adInfos.size() > 0) {
                adInfos.remove(0);
                showSplashAd();
            }
            reportAdFailed("home", adInfoBean, 0, errMsg);
        }

        @Override
        public void onRender(View view) {
            // Replaces any earlier view in the container, then reports the show, since onAdShow
            // does nothing.
            adContainer.removeAllViews();
            adContainer.addView(view);
            reportAdShow("home", adInfoBean, 0, null);
            EventTracker.getInstance().track("view", "running_advert", "running_advert", null, null, null, null, null, null, null);

        }

        @Override
        public void onRenderError(String errMsg) {
            // A render error ends the splash rather than trying the next entry.
            goToMain();
            reportAdFailed("home", adInfoBean, 0, errMsg);
        }
    }

    /**
     * One listener per MANIS attempt, holding its entry. The interaction listener is set only
     * after the view is in the container.
     */
    class TTSplashListener implements TTAdNative.SplashAdListener {

        private final AdInfoBean adInfoBean;

        public TTSplashListener(AdInfoBean adInfoBean) {
            this.adInfoBean = adInfoBean;
        }

        @Override
        public void onError(int code, String message) {
            // A load error drops this entry and tries the next before reporting.
            if (adInfos.size() > 0) {
                adInfos.remove(0);
                showSplashAd();
            }
            reportAdFailed("chuanshanjia", adInfoBean, code, message);
        }

        @Override
        public void onTimeout() {
            // Fired when the 5000 ms load limit from showChuanshanjiaAd runs out; it goes straight
            // to main.
            goToMain();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            if (ad == null) {
                goToMain();
                return;
            }

            //获取SplashView
            View view = ad.getSplashView();
            // The view is attached only while the container exists and the activity is not
            // finishing; otherwise the splash ends. The 9000 ms bound stays pending while the ad
            // shows.
            if (adContainer != null && !isFinishing()) {
                adContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                adContainer.addView(view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        reportAdClick("chuanshanjia", adInfoBean, 0, 0, null);
                        // Lets onResume send the user to main when they return from the landing
                        // page.
                        adClicked = true;
                        EventTracker.getInstance().track("click", "running_advert", "click_advert", null, null, null, null, null, null, null);

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        reportAdShow("chuanshanjia", adInfoBean, 0, null);
                        EventTracker.getInstance().track("view", "running_advert", "running_advert", null, null, null, null, null, null, null);
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping leaves first, then reports the skip with 0 as its extra value.
                        goToMain();
                        reportAdSkip(adInfoBean, "chuanshanjia", 0);
                    }

                    @Override
                    public void onAdTimeOver() {
                        // The ad's own countdown ending is treated like a skip, without a skip
                        // report.
                        goToMain();
                    }
                });
            } else {
                goToMain();
            }

        }
    }
}
