/*
 * Runs an ordered list of video ad entries across several ad network SDKs, trying one entry at a
 * time until one loads, and either shows that ad at once or holds it for later. loadAds resets the
 * per-run state and calls loadNextAd, which maps the entry's comeId to a source label, reports the
 * request and starts the matching network load. Every load-failure callback advances index and
 * sequence and calls loadNextAd again, and moving past the last entry calls onAllAdsFinished. Load
 * callbacks store the ad in loadedAd, post MSG_AD_READY to any Handler installed by
 * handleLoadedAd, and then show the ad or pass it to onAdLoaded. Show, click, skip, completion and
 * close callbacks read the shared index and skipped fields, send statistics through AdStatistics
 * or LegacyAdStatistics, and forward the event to the OnFinishListener. TT download callbacks also
 * drive a floating window, dialogs and toasts.
 */
package main.java.com.zbzhi.ad.chuanshanjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.sdk.common.ads.AdSdkManager;
import app.util.ToastUtils;
import app.util.UserPrefs;
import lib.common.app.base.statistics.AdStatistics;
import lib.common.app.base.statistics.LegacyAdStatistics;
import app.dialog.DialogQueue;
import app.dialog.DownloadTipDialog;
import app.dialog.VideoTipDialog;

import main.java.com.product.bearbill.StarbabaApplication;
import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.ad.chuanshanjia.bean.AdInfoBean;
import main.java.com.zbzhi.ad.chuanshanjia.floatingwindow.RomUtils;
import main.java.com.zbzhi.ad.chuanshanjia.floatingwindow.WindowShowService;
import main.java.com.zbzhi.ad.chuanshanjia.floatingwindow.WindowUtil;

/**
 * Holds the state of one run through the list. The inner listener classes are non-static, so they
 * read and write index, loadedAd, exposed and skipped on the instance that created them, and each
 * report is tied to the entry at the current index.
 */
public class VideoCallBack {
    public static final String TAG = "VideoCallBack";

    /**
     * Host activity passed to the GDT ad constructor, to every SDK show call, to the download
     * service start and, as a fallback, to the download dialog.
     */
    public Activity activity;
    /**
     * Created once per instance from AdSdkManager for the given activity and used for both TT
     * reward and TT full-screen loads.
     */
    public TTAdNative adNative;
    /**
     * Only the GDT path assigns this, just before loadAD, and its listener reads it back inside
     * onADLoad to show the ad or hand it over.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Last ad returned by any network's load callback; showLoadedAd picks the show call by its
     * runtime type. loadAds does not clear it, so it keeps its value until a new ad loads.
     */
    public Object loadedAd;

    /**
     * Private copy of the entry list; loadAds replaces its contents instead of keeping a reference
     * to the caller's list.
     */
    public List<AdInfoBean> adList;
    /**
     * Position of the entry being loaded or shown. Reports and listener calls read it when the
     * callback arrives, so it must still name the ad's own entry when that ad's show, click or
     * close callbacks come in.
     */
    public int index;
    /**
     * When true, a load callback shows the ad immediately; when false, the ad goes to onAdLoaded
     * and waits for handleLoadedAd.
     */
    public boolean showNow;

    public OnFinishListener listener;
    /**
     * Stamped by reportRequestAd for each entry, even with reporting off, and sent again with
     * every later report for that entry.
     */
    public long requestTime;   // report 用
    /**
     * Construction time in milliseconds, sent with every legacy report and returned by
     * getCreateTime.
     */
    public long createTime;

    /**
     * Stays null until handleLoadedAd runs while no ad is loaded; load callbacks post MSG_AD_READY
     * only when it exists.
     */
    public Handler handler;
    public static final int MSG_AD_READY = 101;
    /**
     * Set only by the two TT load callbacks; the legacy download and install reports send it as
     * their request time.
     */
    public String requestTimeText;

    /**
     * Set to true when the current ad reports a show; loadAds clears it at the start of each run.
     */
    public boolean exposed;
    /**
     * Gates the request, failure, show, click and close reports. The success, render, cache, skip,
     * completion, download and install reports are sent whatever its value.
     */
    public boolean reportEnabled;
    /**
     * Set by any skip callback and passed with the close that follows; loadAds clears it.
     */
    public boolean skipped = false;   // 是否跳过
    /**
     * Text for the video tip dialog; when it is null or empty, scheduleTipDialog does nothing.
     */
    public String extraId;

    /**
     * Selects AdStatistics over LegacyAdStatistics in the reports that support both.
     */
    public boolean useNewReport;
    /**
     * Attempt counter sent with new-style reports. It starts at 1 and rises by one for each failed
     * entry, and loadAds does not reset it, so it keeps counting across runs on the same instance.
     * For example, two failures followed by a success report that success with sequence 3.
     */
    public int sequence = 1;

    /**
     * App names whose download-finished dialog is already scheduled. loadAds clears the list, so
     * each run can notify once per app.
     */
    public List<String> notifiedKeys = new ArrayList<>();

    /**
     * Most recent instance built by createInstance; each call replaces it, and the static field
     * keeps a strong reference to that instance's activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static VideoCallBack instance;

    /**
     * Builds a new instance and publishes it as instance, replacing any earlier one.
     */
    public static VideoCallBack createInstance(Activity activity) {
        instance = new VideoCallBack(activity);
        return instance;
    }

    /**
     * Takes the host activity, creates the TT loader for it and records createTime. No ad is
     * requested until loadAds is called.
     */
    public VideoCallBack(Activity activity) {
        this.activity = activity;
        adNative = AdSdkManager.getAdManager().createAdNative(activity);
        adList = new ArrayList<>();
        createTime = System.currentTimeMillis();
    }

    // 设置使用新报表
    public void setUseNewReport(boolean useNewReport) {
        this.useNewReport = useNewReport;
    }

    /**
     * Starts a new run from the first entry. The per-run flags and the notified-app list are reset
     * first, so callbacks from this run start clean. A null list keeps the entries from the
     * previous run, while an empty list goes straight to onAllAdsFinished.
     */
    public void loadAds(List<AdInfoBean> adList, boolean showNow, OnFinishListener listener) {
        this.showNow = showNow;
        this.listener = listener;
        index = 0;
        exposed = false;
        skipped = false;
        notifiedKeys.clear();

        if (adList != null) {
            this.adList.clear();
            this.adList.addAll(adList);
        }

        loadNextAd();
    }

    /**
     * Loads the entry at index, or ends the run once index has passed the end. Failure callbacks
     * increment index and call back in here, so the list is walked in order until one ad loads.
     * With three entries where the first two fail, index goes 0, 1, 2; a third failure makes it 3,
     * which resets it to 0 and calls onAllAdsFinished.
     */
    private void loadNextAd() {
        if (index < adList.size()) {
            AdInfoBean adInfoBean = adList.get(index);
            // An entry that is null, or lacks a code id or show type, stops the run here. Index
            // does not advance and no listener method is called, so the run neither moves on nor
            // reports that it has finished.
            if (adInfoBean == null ||
                    TextUtils.isEmpty(adInfoBean.getCodeId()) ||
                    TextUtils.isEmpty(adInfoBean.getShowType()))
                return;

            String source;
            // comeId must be non-null, because a switch on a null String throws
            // NullPointerException. The network id maps to the source label used in reports and
            // listener calls; an unknown id gives null.
            switch (adInfoBean.getComeId()) {
                case MANIS_SOURCE: source = CHUANSHANJIA_SOURCE; break;
                case TOPON_SOURCE: source = TONGWAN_SOURCE; break;
                case "GDT": source = GUANGDIANTONG_SOURCE; break;
                case "KS": source = KS_SOURCE; break;
                default: source = null; break;
            }

            // The request is reported and announced before the network call, so requestTime is
            // already set when the load callbacks send it.
            reportRequestAd(adInfoBean, source);

            if (listener != null) {
                listener.onAdRequest(source, index);
            }

            // A TOPONE entry has no case here. A MANIS or KS entry with any other show type
            // matches neither branch. In these cases nothing is loaded, and no callback will
            // advance the run.
            switch (adInfoBean.getComeId()) {
                case MANIS_SOURCE:
                    if (FULL_SCREEN_VIDEO_TYPE.equals(adInfoBean.getShowType())) {
                        loadTtFullScreen(adInfoBean.getCodeId(), showNow, listener);
                    } else if (REWARD_VIDEO_TYPE.equals(adInfoBean.getShowType())) {
                        loadTtRewardVideo(adInfoBean.getCodeId(), showNow, listener);
                    }
                    break;
                // GDT always loads a reward video, whatever the entry's show type says.
                case "GDT":
                    loadGdtRewardVideo(adInfoBean.getCodeId(), showNow, listener);
                    break;
                case "KS":
                    if (FULL_SCREEN_VIDEO_TYPE.equals(adInfoBean.getShowType())) {
                        loadKsFullScreen(adInfoBean.getCodeId(), showNow, listener);
                    } else if (REWARD_VIDEO_TYPE.equals(adInfoBean.getShowType())) {
                        loadKsRewardVideo(adInfoBean.getCodeId(), showNow, listener);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Index returns to 0 after the last entry, so later reads of adList.get(index) point
            // at the first entry instead of past the end.
            index = 0;
            if (listener != null) {
                listener.onAllAdsFinished();
            }
        }
    }

    // 穿山甲
    private void loadTtRewardVideo(String codeId, boolean showNow, OnFinishListener listener) {
        // Requests a vertical TT reward video tagged with the current account's user id. The
        // result arrives in a TtRewardAdListener that carries this call's listener and showNow.
        Log.e("SDK","load");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(AccountContoller.getInstance().getUserId())
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new VideoCallBack.TtRewardAdListener(this,listener,showNow));
    }

    // 广点通
    private void loadGdtRewardVideo(String codeId, boolean showNow, OnFinishListener listener) {
        // The anonymous listener takes listener and showNow from this call's parameters, but reads
        // index, adList and exposed from the instance when each callback arrives. The ad is stored
        // in rewardVideoAd before loadAD, so onADLoad can read it back.
        rewardVideoAd = new RewardVideoAD(activity, codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Load success and the start of caching are reported together here; onVideoCached
                // reports the end of caching.
                reportRequestSuccess(adList.get(index), GUANGDIANTONG_SOURCE, null, null);
                reportToCache(adList.get(index), GUANGDIANTONG_SOURCE);
                loadedAd = rewardVideoAd;
                // Wakes a Handler that handleLoadedAd installed before this load finished, so the
                // ad is shown through showLoadedAd.
                if (handler != null)
                    handler.sendEmptyMessage(MSG_AD_READY);

                if (showNow) {
                    // hasShown keeps the same GDT ad object from being shown twice.
                    if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
                        rewardVideoAd.showAD();
                    }
                } else {
                    if (listener != null)
                        listener.onAdLoaded(rewardVideoAd);
                }
            }

            @Override
            public void onVideoCached() {
                reportCacheFinished(adList.get(index), GUANGDIANTONG_SOURCE);
            }

            @Override
            public void onADShow() {
                // The tip dialog is scheduled when the ad shows, while the show report waits for
                // onADExpose.
                scheduleTipDialog();
            }

            @Override
            public void onADExpose() {
                reportShowAd(adList.get(index), GUANGDIANTONG_SOURCE, null, null);
                exposed = true;
                if (listener != null) {
                    listener.onAdExpose(GUANGDIANTONG_SOURCE, index);
                }
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
                reportClickAd(adList.get(index), GUANGDIANTONG_SOURCE, null, null, 0);
                if (listener != null) {
                    listener.onAdClick(GUANGDIANTONG_SOURCE, index);
                }
            }

            @Override
            public void onVideoComplete() {
                reportShowAdComplete(adList.get(index), GUANGDIANTONG_SOURCE, null, null);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onADClose() {
                // The GDT close always passes false for skipAd, because this listener has no skip
                // callback that could set skipped.
                reportCloseAd(adList.get(index), GUANGDIANTONG_SOURCE, null, null);
                if (listener != null) {
                    listener.onAdClose(GUANGDIANTONG_SOURCE, index, false);
                }
            }

            @Override
            public void onError(AdError adError) {
                // A load error is reported and forwarded with the numeric code as text; then index
                // and sequence advance and the next entry is tried.
                reportRequestFailed(adList.get(index), GUANGDIANTONG_SOURCE, String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                if (listener != null) {
                    listener.onLoadError(GUANGDIANTONG_SOURCE, index, String.valueOf(adError.getErrorCode()));
                }
                index++;
                sequence++;
                loadNextAd();
            }
        });
        rewardVideoAd.loadAD();
    }

    // 穿山甲全屏
    private void loadTtFullScreen(String codeId, boolean showNow, OnFinishListener listener) {
        // Unlike the reward slot, this slot sets no reward name, amount or user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new VideoCallBack.TtFullScreenAdListener(this,listener,showNow));
    }

    // Kuaishou全屏
    private void loadKsFullScreen(String codeId, boolean showNow, OnFinishListener listener) {
        // The Kuaishou scene is keyed by the code id parsed as a long, so a non-numeric code id
        // throws NumberFormatException here and no callback follows.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new VideoCallBack.KsFullScreenAdListener(this,listener,showNow));
    }

    // Kuaishou激励视频
    private void loadKsRewardVideo(String codeId, boolean showNow, OnFinishListener listener) {
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        // Same numeric code id rule as the full-screen load.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new VideoCallBack.KsRewardAdListener(this,listener,showNow));
    }

    /**
     * Shows the held ad now if a load has already finished. Otherwise it installs a Handler that
     * shows the ad when a load callback posts MSG_AD_READY. new Handler() binds to the calling
     * thread's Looper, so this must be called on a thread that has one.
     */
    @SuppressLint("HandlerLeak")
    public void handleLoadedAd() {
        if (loadedAd == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_AD_READY) {
                        showLoadedAd();
                    }
                }
            };
        } else {
            showLoadedAd();
        }
    }

    /**
     * Reports the render for the current entry, then calls the show method that matches the ad's
     * runtime type. If loadedAd is null or of an unknown type, the render is still reported but
     * nothing is shown.
     */
    private void showLoadedAd() {
        reportRenderAd(adList.get(index));  // 开始渲染

        if (loadedAd instanceof RewardVideoAD) {
            RewardVideoAD rewardVideoAd = ((RewardVideoAD) loadedAd);
            // A GDT ad that has already been shown is not shown again.
            if (!rewardVideoAd.hasShown()) {
                rewardVideoAd.showAD();
            }
        } else if (loadedAd instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) loadedAd).showFullScreenVideoAd(activity);
        } else if (loadedAd instanceof TTRewardVideoAd) {
            ((TTRewardVideoAd) loadedAd).showRewardVideoAd(activity);
        } else if (loadedAd instanceof KsRewardVideoAd) {
            ((KsRewardVideoAd) loadedAd).showRewardVideoAd(activity, null);
        } else if (loadedAd instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) loadedAd).showFullScreenVideoAd(activity, null);
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * With a non-empty extraId, queues a VideoTipDialog with that text one second after the call.
     * The dialog is built on whatever activity the application reports as current when the delay
     * ends. new Handler() needs a Looper on the calling thread.
     */
    private void scheduleTipDialog() {
        if (!TextUtils.isEmpty(extraId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogQueue.pushDialog(new VideoTipDialog.Builder(StarbabaApplication.getInstance().getCurrentActivity()).setContent(extraId).build());
                }
            }, 1000);
        }
    }

    /**
     * Events of one run: onAdRequest for each entry tried and onLoadError for each one that fails.
     * For the entry that loads come onAdLoaded (only when not showing at once), onAdExpose, any
     * onAdClick or onSkipped, onComplete and onAdClose. onAllAdsFinished comes after the last
     * entry fails. The index arguments are positions in the entry list.
     */
    public interface OnFinishListener {
        void onAdRequest(String source, int index);

        void onAdLoaded(Object object);

        void onAdExpose(String source, int index);

        void onAdClick(String source, int index);

        /**
         * skipAd carries the skipped flag; the GDT path always passes false.
         */
        void onAdClose(String source, int index, boolean skipAd);

        /**
         * Called only by the TT full-screen and Kuaishou full-screen skip callbacks.
         */
        void onSkipped(int index);

        /**
         * errorCode is the network's code as text; the TT reward playback-error path passes an
         * empty string.
         */
        void onLoadError(String source, int index, String errorCode);

        /**
         * Called once index moves past the last entry; by then index is already back at 0.
         */
        void onAllAdsFinished();

        void onComplete();
    }

    /**
     * comeId values, each paired by loadNextAd with a source label below: MANIS with
     * CHUANSHANJIA_SOURCE and TOPONE with TONGWAN_SOURCE. GDT and KS are matched as string
     * literals.
     */
    public static final String TOPON_SOURCE = "TOPONE";
    public static final String MANIS_SOURCE = "MANIS";
    /**
     * Source labels sent in reports and listener calls.
     */
    public static final String CHUANSHANJIA_SOURCE = "chuanshanjia";
    public static final String TONGWAN_SOURCE = "tongwan";
    public static final String GUANGDIANTONG_SOURCE = "guangdiantong";
    public static final String KS_SOURCE = "kuaishou";

    /**
     * Show types compared with an entry's showType to choose between the full-screen and reward
     * loaders.
     */
    public static final String FULL_SCREEN_VIDEO_TYPE = "FULL_SCREEN_VIDEO";
    public static final String TOPON_REWARD_VIDEO_TYPE = "TOPONE_REWARD_VIDEO";
    public static final String REWARD_VIDEO_TYPE = "REWARD_VIDEO";

    public static final int INITIAL_INDEX = 1;

    /**
     * 1:开始请求广告
     */
    private void reportRequestAd(AdInfoBean adInfoBean, String source) {
        // requestTime is stamped before the reportEnabled check, so later reports for this entry
        // carry it even when this request report is not sent.
        requestTime = System.currentTimeMillis();

        if (reportEnabled) {
            // The new report takes the ids as typed values plus the uniqueness string and
            // sequence. The legacy report takes the ids as text plus task code, uuid and
            // createTime, and has no sequence.
            if (useNewReport) {
                AdStatistics.getInstance().report(
                        "view", "outside_ad", "request_ad",
                        source,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        sequence,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        0L,
                        null,
                        null
                );
            } else {
                LegacyAdStatistics.getInstance().report(
                        "view",
                        "outside_ad",
                        "request_ad",
                        source,
                        adInfoBean.getTaskCode(),
                        adInfoBean.getUuId(),
                        adInfoBean.getSpaceId() + "",
                        adInfoBean.getAdId() + "",
                        adInfoBean.getShowType(),
                        null,
                        null,
                        requestTime + "",
                        createTime + "",
                        null,
                        null,
                        adInfoBean.getOwnId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getAdSpacename()
                );
            }
        }
    }

    /**
     * 2:请求完成
     */
    private void reportRequestSuccess(AdInfoBean adInfoBean, String source, Object position1, Object position2) {
        // Always goes to the new statistics and ignores reportEnabled. position1 and position2
        // carry the TT interaction type and ad type, or null for GDT and Kuaishou.
        AdStatistics.getInstance().report(
                "view", "outside_ad", "request_ad_success",
                source,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                sequence,
                null,
                null,
                null,
                position1,
                position2,
                0,
                0L,
                null,
                null
        );
    }

    /**
     * 2:请求失败
     */
    private void reportRequestFailed(AdInfoBean adInfoBean, String source, String errorCode, String errorMessage) {
        // The new report puts the code and message in their own slots. The legacy one sends the
        // category state instead of view, with the code as text.
        if (reportEnabled) {
            if (useNewReport) {
                AdStatistics.getInstance().report("view",
                        "outside_ad",
                        "request_ad_failed",
                        source,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        sequence,
                        errorCode,
                        errorMessage,
                        null,
                        null,
                        null,
                        0,
                        0L,
                        null,
                        null);
            } else {
                LegacyAdStatistics.getInstance().report("state", "outside_ad", "request_ad_failed",
                        source,
                        adInfoBean.getTaskCode(),
                        adInfoBean.getUuId(),
                        adInfoBean.getSpaceId() + "",
                        adInfoBean.getAdId() + "",
                        adInfoBean.getShowType(),
                        null,
                        errorCode + "",
                        requestTime + "",
                        createTime + "",
                        errorMessage,
                        null,
                        adInfoBean.getOwnId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getAdSpacename()
                );
            }
        }
    }

    /**
     * 3:开始广告渲染
     */
    private void reportRenderAd(AdInfoBean adInfoBean) {
        // Derives the source from comeId itself, because showLoadedAd has none to pass. TOPONE,
        // which loadNextAd labels tongwan, falls to the default here and is reported with a null
        // source.
        String source = null;
        switch (adInfoBean.getComeId()) {
            case MANIS_SOURCE:
                source = CHUANSHANJIA_SOURCE;
                break;
            case "GDT":
                source = GUANGDIANTONG_SOURCE;
                break;
            case "KS":
                source = KS_SOURCE;
                break;
            default:
                break;
        }

        AdStatistics.getInstance().report(
                "view", "outside_ad", "render_ad",
                source,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                sequence,
                null,
                null,
                null,
                null,
                null,
                0,
                0L,
                null,
                null
        );
    }

    /**
     * 4:开始缓存广告视频
     */
    private void reportToCache(AdInfoBean adInfoBean, String source) {
        // Always legacy, whatever useNewReport and reportEnabled say; the Kuaishou load paths
        // never call it.
        LegacyAdStatistics.getInstance().report("state", "outside_ad", "to_cache",
                source,
                adInfoBean.getTaskCode(),
                adInfoBean.getUuId(),
                adInfoBean.getSpaceId() + "",
                adInfoBean.getAdId() + "",
                adInfoBean.getShowType(),
                null,
                null,
                requestTime + "",
                createTime + "",
                null,
                null,
                adInfoBean.getOwnId(),
                adInfoBean.getAdName(),
                adInfoBean.getAdSpacename()
        );
    }

    /**
     * 5:完成缓存广告视频
     */
    private void reportCacheFinished(AdInfoBean adInfoBean, String source) {
        // Chooses new or legacy statistics by useNewReport but is not gated by reportEnabled. It
        // fires from the GDT and TT cache callbacks only.
        if (useNewReport) {
            AdStatistics.getInstance().report(
                    "state", "outside_ad", "finish_cache",
                    source,
                    adInfoBean.getSpaceId(),
                    adInfoBean.getUniquenessStr(),
                    requestTime,
                    adInfoBean.getAdId(),
                    adInfoBean.getCodeId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getShowType(),
                    adInfoBean.getAdSpacename(),
                    sequence,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null
            );
        } else {
            LegacyAdStatistics.getInstance().report("state", "outside_ad", "finish_cache",
                    source,
                    adInfoBean.getTaskCode(),
                    adInfoBean.getUuId(),
                    adInfoBean.getSpaceId() + "",
                    adInfoBean.getAdId() + "",
                    adInfoBean.getShowType(),
                    null,
                    null,
                    requestTime + "",
                    createTime + "",
                    null,
                    null,
                    adInfoBean.getOwnId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getAdSpacename()
            );
        }
    }

    /**
     * 6:展示广告
     */
    private void reportShowAd(AdInfoBean adInfoBean, String source, Object position1, Object position2) {
        // Gated by reportEnabled, then routed by useNewReport in the same way as the request,
        // click and close reports.
        if (reportEnabled) {
            if (useNewReport) {
                AdStatistics.getInstance().report(
                        "view", "outside_ad", "show_ad",
                        source,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        sequence,
                        null,
                        null,
                        null,
                        position1,
                        position2,
                        0,
                        0L,
                        null,
                        null
                );
            } else {
                LegacyAdStatistics.getInstance().report("view", "outside_ad", "show_ad",
                        source,
                        adInfoBean.getTaskCode(),
                        adInfoBean.getUuId(),
                        adInfoBean.getSpaceId() + "",
                        adInfoBean.getAdId() + "",
                        adInfoBean.getShowType(),
                        null,
                        null,
                        requestTime + "",
                        createTime + "",
                        null,
                        null,
                        adInfoBean.getOwnId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getAdSpacename()
                );
            }
        }
    }

    /**
     * 7:广告点击
     */
    private void reportClickAd(AdInfoBean adInfoBean, String source, Object position1, Object position2, int clickType) {
        // clickType is sent only in the new report: TT bar clicks pass 1, while GDT and Kuaishou
        // clicks pass 0.
        if (reportEnabled) {
            if (useNewReport) {
                AdStatistics.getInstance().report(
                        "click", "outside_ad", "click_ad",
                        source,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        sequence,
                        null,
                        null,
                        null,
                        position1,
                        position2,
                        clickType,
                        0L,
                        null,
                        null
                );
            } else {
                LegacyAdStatistics.getInstance().report("click", "outside_ad", "click_ad",
                        source,
                        adInfoBean.getTaskCode(),
                        adInfoBean.getUuId(),
                        adInfoBean.getSpaceId() + "",
                        adInfoBean.getAdId() + "",
                        adInfoBean.getShowType(),
                        null,
                        null,
                        requestTime + "",
                        createTime + "",
                        null,
                        null,
                        adInfoBean.getOwnId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getAdSpacename()
                );
            }
        }
    }

    /**
     * 8:关闭广告
     */
    private void reportCloseAd(AdInfoBean adInfoBean, String source, Object position1, Object position2) {
        // Sent on every close, skipped or not; the skip itself is reported separately by
        // reportSkipAd.
        if (reportEnabled) {
            if (useNewReport) {
                AdStatistics.getInstance().report(
                        "click", "outside_ad", "click_ad_close",
                        source,
                        adInfoBean.getSpaceId(),
                        adInfoBean.getUniquenessStr(),
                        requestTime,
                        adInfoBean.getAdId(),
                        adInfoBean.getCodeId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getShowType(),
                        adInfoBean.getAdSpacename(),
                        sequence,
                        null,
                        null,
                        null,
                        position1,
                        position2,
                        0,
                        0L,
                        null,
                        null
                );
            } else {
                LegacyAdStatistics.getInstance().report("click", "outside_ad", "click_ad_close",
                        source,
                        adInfoBean.getTaskCode(),
                        adInfoBean.getUuId(),
                        adInfoBean.getSpaceId() + "",
                        adInfoBean.getAdId() + "",
                        adInfoBean.getShowType(),
                        null,
                        null,
                        requestTime + "",
                        createTime + "",
                        null,
                        null,
                        adInfoBean.getOwnId(),
                        adInfoBean.getAdName(),
                        adInfoBean.getAdSpacename()
                );
            }
        }
    }

    /**
     * 9:跳过广告时的上报
     */
    private void reportSkipAd(AdInfoBean adInfoBean, String source, Object position1, Object position2) {
        // Always goes to the new statistics and is not gated. A TT full-screen skip also sends a
        // legacy to_quit report beside it.
        AdStatistics.getInstance().report(
                "click", "outside_ad", "click_ad_skip",
                source,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                sequence,
                null,
                null,
                null,
                position1,
                position2,
                0,
                0L,
                null,
                null
        );
    }

    /**
     * 10:广告播放完成
     */
    private void reportShowAdComplete(AdInfoBean adInfoBean, String source, Object position1, Object position2) {
        // Always goes to the new statistics and is not gated; sent when playback reaches the end.
        AdStatistics.getInstance().report(
                "view", "outside_ad", "show_ad_complete",
                source,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                sequence,
                null,
                null,
                null,
                position1,
                position2,
                0,
                0L,
                null,
                null
        );
    }

    /**
     * 开始下载
     */
    private void reportDownloadStart(String appName, String filePath, Object position1, Object position2, long totalBytes) {
        // When UserPrefs.isUserDefinition() is true, shows the download floating window for the
        // app and starts WindowShowService before reporting. Only the TT download listeners call
        // this, so the source is fixed to CHUANSHANJIA_SOURCE and the entry is the one at index.
        if (UserPrefs.isUserDefinition()) {
            WindowUtil.getInstance().showDownloadWindow(appName, filePath);
            activity.startService(new Intent(activity, WindowShowService.class));
        }

        AdInfoBean adInfoBean = adList.get(index);

        if (useNewReport) {
            AdStatistics.getInstance().report(
                    "click", "outside_ad", "download_active",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getSpaceId(),
                    adInfoBean.getUniquenessStr(),
                    requestTime,
                    adInfoBean.getAdId(),
                    adInfoBean.getCodeId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getShowType(),
                    adInfoBean.getAdSpacename(),
                    sequence,
                    null,
                    null,
                    null,
                    position1,
                    position2,
                    0,
                    totalBytes,
                    filePath,
                    appName
            );
        } else {
            // The legacy report sends requestTimeText, the time the TT ad loaded, in place of
            // requestTime.
            LegacyAdStatistics.getInstance().report("state", "outside_ad", "to_download",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getTaskCode(),
                    adInfoBean.getUuId(),
                    adInfoBean.getSpaceId() + "",
                    adInfoBean.getAdId() + "",
                    adInfoBean.getShowType(),
                    null,
                    null,
                    requestTimeText,
                    createTime + "",
                    null,
                    null,
                    adInfoBean.getOwnId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getAdSpacename()
            );
        }
    }

    /**
     * 暂停下载
     */
    private void reportDownloadPaused(String filePath, String appName, long totalBytes, long currBytes, Object position1, Object position2) {
        // Always goes to the new statistics and is sent on every pause callback, because the
        // listeners keep no once-only flag for pauses.
        AdInfoBean adInfoBean = adList.get(index);

        AdStatistics.getInstance().report(
                "click", "outside_ad", "download_paused",
                CHUANSHANJIA_SOURCE,
                adInfoBean.getSpaceId(),
                adInfoBean.getUniquenessStr(),
                requestTime,
                adInfoBean.getAdId(),
                adInfoBean.getCodeId(),
                adInfoBean.getAdName(),
                adInfoBean.getShowType(),
                adInfoBean.getAdSpacename(),
                sequence,
                null,
                null,
                null,
                position1,
                position2,
                0,
                totalBytes,
                filePath,
                appName
        );
    }

    /**
     * 完成下载或失败
     */
    private void reportDownloadFinished(
            final String appName,
            final String filePath,
            boolean result,
            Object position1,
            Object position2,
            long totalBytes) {
        // Shared by success and failure. The new report picks download_finished or download_failed
        // from result; the legacy report always says finish_download, with 1 or 0.
        AdInfoBean adInfoBean = adList.get(index);

        if (useNewReport) {
            AdStatistics.getInstance().report(
                    "click", "outside_ad",
                    result ? "download_finished" : "download_failed",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getSpaceId(),
                    adInfoBean.getUniquenessStr(),
                    requestTime,
                    adInfoBean.getAdId(),
                    adInfoBean.getCodeId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getShowType(),
                    adInfoBean.getAdSpacename(),
                    sequence,
                    null,
                    null,
                    null,
                    position1,
                    position2,
                    0,
                    totalBytes,
                    filePath,
                    appName
            );
        } else {
            LegacyAdStatistics.getInstance().report("state", "outside_ad", "finish_download",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getTaskCode(),
                    adInfoBean.getUuId(),
                    adInfoBean.getSpaceId() + "",
                    adInfoBean.getAdId() + "",
                    adInfoBean.getShowType(),
                    null,
                    result ? "1" : "0",
                    requestTimeText,
                    createTime + "",
                    null,
                    null,
                    adInfoBean.getOwnId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getAdSpacename()
            );
        }

        // On success, the floating window switches to its finished state, and a tip dialog is
        // scheduled three seconds later, at most once per app name per run.
        if (result) {
            WindowUtil.getInstance().updateDownloadState(WindowUtil.STATE_FINISHED, appName);

            if (!notifiedKeys.contains(appName)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserPrefs.isUserDefinition()) {
                            // With the preference on, the dialog is queued only when float-window
                            // permission is missing; otherwise nothing is queued here.
                            if (!RomUtils.hasFloatWindowPermission(activity)) {
                                DialogQueue.pushDialog(new DownloadTipDialog.Builder(activity).setAppName(appName).setFilePath(filePath).build());
                            }
                        } else {
                            // With the preference off, the dialog uses the application's current
                            // activity, or this instance's activity when there is none.
                            DialogQueue.pushDialog(new DownloadTipDialog.Builder(StarbabaApplication.getInstance().getCurrentActivity() == null ? activity : StarbabaApplication.getInstance().getCurrentActivity()).setAppName(appName).setFilePath(filePath).build());
                        }
                    }
                }, 3000);
                // The name is recorded when the dialog is scheduled, so a second finish within the
                // three-second delay does not schedule a second dialog.
                notifiedKeys.add(appName);
            }
        } else {
            // On failure, the floating window is hidden when the preference is on; otherwise a
            // long toast names the app.
            if (UserPrefs.isUserDefinition()) {
                WindowUtil.getInstance().hideWindow();
            } else {
                Toast.makeText(StarbabaApplication.getContext(), appName + "下载失败 请留意手机权限设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 安装
     */
    private void reportInstalled(String filePath, String appName, Object position1, Object position2) {
        // The legacy report sends a fixed result of 1; neither form is gated by reportEnabled.
        AdInfoBean adInfoBean = adList.get(index);

        if (useNewReport) {
            AdStatistics.getInstance().report(
                    "click", "outside_ad", "installed",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getSpaceId(),
                    adInfoBean.getUniquenessStr(),
                    requestTime,
                    adInfoBean.getAdId(),
                    adInfoBean.getCodeId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getShowType(),
                    adInfoBean.getAdSpacename(),
                    sequence,
                    null,
                    null,
                    null,
                    position1,
                    position2,
                    0,
                    0L,
                    filePath,
                    appName
            );
        } else {
            LegacyAdStatistics.getInstance().report("state", "outside_ad", "finish_install",
                    CHUANSHANJIA_SOURCE,
                    adInfoBean.getTaskCode(),
                    adInfoBean.getUuId(),
                    adInfoBean.getSpaceId() + "",
                    adInfoBean.getAdId() + "",
                    adInfoBean.getShowType(),
                    null,
                    "1",
                    requestTimeText,
                    createTime + "",
                    null,
                    null,
                    adInfoBean.getOwnId(),
                    adInfoBean.getAdName(),
                    adInfoBean.getAdSpacename()
            );
        }
    }

    /**
     * Receives the TT reward load result for the entry at outer.index. It keeps the listener and
     * showNow from its own load call. Its inner listeners read listener from here, but read index,
     * exposed and skipped from the enclosing VideoCallBack.
     */
    private class TtRewardAdListener implements TTAdNative.RewardVideoAdListener {

        private VideoCallBack outer;
        private OnFinishListener listener;
        private boolean showNow;

        TtRewardAdListener(VideoCallBack outer, OnFinishListener listener, boolean showNow) {
            this.outer = outer;
                    this.listener = listener;
                    this.showNow = showNow;
        }

        @Override
        public void onError(int code, String message) {
            // Reports and forwards the failure before advancing, so both carry the failed entry's
            // index.
            reportRequestFailed(adList.get(outer.index),CHUANSHANJIA_SOURCE, code + "", message);

            if (listener != null) {
                        listener.onLoadError(CHUANSHANJIA_SOURCE, outer.index, code+"");
                    }

            outer.index++;
            outer.sequence++;
            outer.loadNextAd();
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // Success is reported with the ad's interaction and reward video types, then caching
            // is reported as started; the end of caching arrives in onRewardVideoCached.
            reportRequestSuccess(adList.get(outer.index), CHUANSHANJIA_SOURCE, ttRewardVideoAd.getInteractionType(), ttRewardVideoAd.getRewardVideoAdType());
            reportToCache(adList.get(outer.index), CHUANSHANJIA_SOURCE);

            //设置rewardAd的交互回调
            ttRewardVideoAd.setRewardAdInteractionListener(new VideoCallBack.TtRewardAdListener.TtRewardInteractionListener(ttRewardVideoAd));
            // Load time as text, used by the legacy download and install reports.
            requestTimeText = System.currentTimeMillis() + "";

            // Download events for this ad go to a listener that keeps its own once-only flags.
            ttRewardVideoAd.setDownloadListener(new VideoCallBack.TtRewardAdListener.TtRewardDownloadListener(ttRewardVideoAd));

            // Stored before MSG_AD_READY is posted, because the Handler's showLoadedAd reads
            // loadedAd.
            loadedAd = ttRewardVideoAd;

            if (outer.handler != null)
                        outer.handler.sendEmptyMessage(MSG_AD_READY);

            if(showNow){
                // The immediate show passes a custom scene and a scene label; showLoadedAd uses
                // the overload without them.
                ttRewardVideoAd.showRewardVideoAd(outer.activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "dd");
            } else {
                if (listener != null)
                            listener.onAdLoaded(ttRewardVideoAd);
                    }
        }

        @Override
        public void onRewardVideoCached() {
            // Reads the enclosing index instead of outer.index. Both name the same field, since
            // outer is the instance that created this listener.
            reportCacheFinished(adList.get(index), CHUANSHANJIA_SOURCE);
        }

        /**
         * Per-ad callbacks for show, click, close, completion, playback error and skip. Each reads
         * index when it is called and reports with the ad's interaction and reward video types.
         */
        private class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

            private TTRewardVideoAd rewardVideoAd;

            TtRewardInteractionListener(TTRewardVideoAd rewardVideoAd) {
                this.rewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onAdShow() {
                // The tip dialog is scheduled before the show is reported and forwarded.
                scheduleTipDialog();
                Log.e("SDK","onAdShow");
                reportShowAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        rewardVideoAd.getInteractionType(),
                        rewardVideoAd.getRewardVideoAdType());

                exposed = true;

                if (listener != null) {
                            listener.onAdExpose(CHUANSHANJIA_SOURCE, index);
                        }
            }

            @Override
            public void onAdVideoBarClick() {
                reportClickAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        rewardVideoAd.getInteractionType(),
                        rewardVideoAd.getRewardVideoAdType(), 1);
                if (listener != null) {
                            listener.onAdClick(CHUANSHANJIA_SOURCE, index);
                        }
            }

            @Override
            public void onAdClose() {
                Log.e("SDK","onAdClose");
                reportCloseAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        rewardVideoAd.getInteractionType(),
                        rewardVideoAd.getRewardVideoAdType());

                if (listener != null) {
                            // This path never calls onSkipped, so a skip reaches the listener only
                            // through the flag passed here.
                            listener.onAdClose(CHUANSHANJIA_SOURCE, index, skipped);
                        }
            }

            @Override
            public void onVideoComplete() {
                Log.e("SDK","onVideoComplete");
                reportShowAdComplete(adList.get(index), CHUANSHANJIA_SOURCE,
                        rewardVideoAd.getInteractionType(),
                        rewardVideoAd.getRewardVideoAdType());

                if (listener != null) {
                            listener.onComplete();
                        }
            }

            @Override
            public void onVideoError() {
                // A playback error is handled as a failed entry: it is reported with an empty code
                // and a null message, then the next entry is loaded. Index advances before the
                // listener is told, so onLoadError gets the next entry's index. After the last
                // entry it gets 0, and it arrives after onAllAdsFinished, because loadNextAd has
                // already reset index.
                reportRequestFailed(adList.get(index), CHUANSHANJIA_SOURCE, "", null);

                index++;
                sequence++;
                loadNextAd();

                if (listener != null) {
                            listener.onLoadError(CHUANSHANJIA_SOURCE, index, "");
                        }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onSkippedVideo() {
                // Reports the skip and sets the flag for the close that follows. Unlike the
                // full-screen path, it sends no legacy to_quit report and no onSkipped.
                reportSkipAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        rewardVideoAd.getInteractionType(),
                        rewardVideoAd.getRewardVideoAdType());
                skipped = true;
            }
        }

        /**
         * Reports the download start, failure, finish and install once each per ad, using the Sent
         * flags; pauses are reported every time.
         */
        private class TtRewardDownloadListener implements TTAppDownloadListener {

            private TTRewardVideoAd rewardVideoAd;

            private boolean activeSent;
            private boolean failedSent;
            private boolean finishedSent;
            private boolean installedSent;

            TtRewardDownloadListener(TTRewardVideoAd rewardVideoAd) {
                this.rewardVideoAd = rewardVideoAd;

                activeSent = false;
                failedSent = false;
                finishedSent = false;
                installedSent = false;
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e("mo","onDownloadActive"+currBytes);
                // A start counts only on a callback with zero bytes done, so if the first active
                // callback already shows progress, no start is reported.
                if (currBytes == 0) {
                            if (!activeSent) {
                                activeSent = true;
                                reportDownloadStart(appName, fileName, rewardVideoAd.getInteractionType(), rewardVideoAd.getRewardVideoAdType(), totalBytes);
                            }
                        }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                reportDownloadPaused(fileName, appName, totalBytes, currBytes, rewardVideoAd.getInteractionType(), rewardVideoAd.getRewardVideoAdType());
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e("mo","onDownloadFailed"+currBytes);
                if (!failedSent) {
                            failedSent = true;
                            reportDownloadFinished(appName, fileName, false, rewardVideoAd.getInteractionType(), rewardVideoAd.getRewardVideoAdType(), totalBytes);
                        }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!finishedSent) {
                            finishedSent = true;
                            reportDownloadFinished(appName, fileName, true, rewardVideoAd.getInteractionType(), rewardVideoAd.getRewardVideoAdType(), totalBytes);
                        }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!installedSent) {
                            installedSent = true;
                            reportInstalled(fileName, appName, rewardVideoAd.getInteractionType(), rewardVideoAd.getRewardVideoAdType());
                        }
            }
        }
    }

    /**
     * Same flow as the reward listener, but for TT full-screen ads. It shows status toasts on the
     * activity at load, cache, show, bar click, completion and skip, and shows the SDK message as
     * a toast on error.
     */
    private class TtFullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {

        private VideoCallBack outer;
        private OnFinishListener listener;
        private boolean showNow;

        TtFullScreenAdListener(VideoCallBack outer, OnFinishListener listener, boolean showNow) {
            this.outer = outer;
                    this.listener = listener;
                    this.showNow = showNow;
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils.showToast(activity, message);

            reportRequestFailed(adList.get(outer.index), CHUANSHANJIA_SOURCE, code + "", message);

            if (listener != null) {
                        listener.onLoadError(CHUANSHANJIA_SOURCE, outer.index, code + "");
                    }

            // Uses the enclosing fields directly; outer is the same instance, so this matches the
            // outer.index steps in the other listeners.
            index++;
            sequence++;
            loadNextAd();
        }

        @Override
        public void onFullScreenVideoCached() {
            ToastUtils.showToast(activity, "FullVideoAd video cached");
            reportCacheFinished(adList.get(index), CHUANSHANJIA_SOURCE);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Success is reported with the full video ad type in the second slot, then caching is
            // reported as started.
            reportRequestSuccess(adList.get(outer.index), CHUANSHANJIA_SOURCE, ttFullScreenVideoAd.getInteractionType(), ttFullScreenVideoAd.getFullVideoAdType());
            reportToCache(adList.get(outer.index), CHUANSHANJIA_SOURCE);

            ToastUtils.showToast(activity, "FullVideoAd loaded");
            //设置广告互动监听回调
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new VideoCallBack.TtFullScreenAdListener.TtFullScreenInteractionListener(ttFullScreenVideoAd));
            requestTimeText = System.currentTimeMillis() + "";
            //设置广告的下载监听回调
            ttFullScreenVideoAd.setDownloadListener(new VideoCallBack.TtFullScreenAdListener.TtFullScreenDownloadListener(ttFullScreenVideoAd));
            loadedAd = ttFullScreenVideoAd;

            if (outer.handler != null)
                        outer.handler.sendEmptyMessage(MSG_AD_READY);

            if(showNow){
                ttFullScreenVideoAd.showFullScreenVideoAd(outer.activity);
            } else {
                if (listener != null)
                            listener.onAdLoaded(ttFullScreenVideoAd);
                    }
        }

        /**
         * Per-ad callbacks for the TT full-screen video. Reports carry the interaction type and
         * full video ad type, and each callback reads index when it is called.
         */
        private class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

            private TTFullScreenVideoAd fullScreenVideoAd;

            TtFullScreenInteractionListener(TTFullScreenVideoAd fullScreenVideoAd) {
                this.fullScreenVideoAd = fullScreenVideoAd;
            }

            @Override
            public void onAdShow() {
                scheduleTipDialog();

                reportShowAd(adList.get(index),CHUANSHANJIA_SOURCE,
                        fullScreenVideoAd.getInteractionType(),
                        fullScreenVideoAd.getFullVideoAdType());

                exposed = true;

                if (listener != null) {
                            listener.onAdExpose(CHUANSHANJIA_SOURCE, index);
                        }
                ToastUtils.showToast(activity, "FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                reportClickAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        fullScreenVideoAd.getInteractionType(),
                        fullScreenVideoAd.getFullVideoAdType(), 1);
                if (listener != null) {
                            listener.onAdClick(CHUANSHANJIA_SOURCE, index);
                        }

                ToastUtils.showToast(activity, "FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                reportCloseAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        fullScreenVideoAd.getInteractionType(),
                        fullScreenVideoAd.getFullVideoAdType());

                if (listener != null) {
                            listener.onAdClose(CHUANSHANJIA_SOURCE, index, skipped);
                        }
            }

            @Override
            public void onVideoComplete() {
                reportShowAdComplete(adList.get(index), CHUANSHANJIA_SOURCE,
                        fullScreenVideoAd.getInteractionType(),
                        fullScreenVideoAd.getFullVideoAdType());

                if (listener != null) {
                            listener.onComplete();
                        }
                ToastUtils.showToast(activity, "FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                reportSkipAd(adList.get(index), CHUANSHANJIA_SOURCE,
                        fullScreenVideoAd.getInteractionType(),
                        fullScreenVideoAd.getFullVideoAdType());

                // Set before onSkipped, so the onAdClose that follows passes skipAd as true.
                skipped = true;

                if (listener != null) {
                            listener.onSkipped(index);
                        }

                // The legacy to_quit report is sent only while index names an entry, and it is
                // gated by neither reportEnabled nor useNewReport.
                if (adList != null && adList.size() - 1 >= index) {
                            AdInfoBean adInfoBean = adList.get(index);
                            LegacyAdStatistics.getInstance().report("click", "outside_ad", "to_quit",
                                    CHUANSHANJIA_SOURCE,
                                    adInfoBean.getTaskCode(),
                                    adInfoBean.getUuId(),
                                    adInfoBean.getSpaceId() + "",
                                    adInfoBean.getAdId() + "",
                                    adInfoBean.getShowType(),
                                    null,
                                    null,
                                    requestTime + "",
                                    createTime + "",
                                    null,
                                    null,
                                    adInfoBean.getOwnId(),
                                    adInfoBean.getAdName(),
                                    adInfoBean.getAdSpacename()
                            );
                        }

                ToastUtils.showToast(activity, "FullVideoAd skipped");
            }
        }

        /**
         * Same once-per-ad download reporting as the reward version, but with the full video ad
         * type; here activeSent is set after the start report instead of before it.
         */
        private class TtFullScreenDownloadListener implements TTAppDownloadListener {

            private TTFullScreenVideoAd fullScreenVideoAd;

            private boolean activeSent;
            private boolean failedSent;
            private boolean finishedSent;
            private boolean installedSent;

            TtFullScreenDownloadListener(TTFullScreenVideoAd fullScreenVideoAd) {
                this.fullScreenVideoAd = fullScreenVideoAd;

                activeSent = false;
                failedSent = false;
                finishedSent = false;
                installedSent = false;
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Same zero-byte rule as the reward listener, so a first callback that already
                // shows progress reports no start.
                if (currBytes == 0) {
                            if (!activeSent) {
                                reportDownloadStart(appName, fileName, fullScreenVideoAd.getInteractionType(), fullScreenVideoAd.getFullVideoAdType(), totalBytes);
                                activeSent = true;
                            }
                        }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                reportDownloadPaused(fileName, appName, totalBytes, currBytes, fullScreenVideoAd.getInteractionType(), fullScreenVideoAd.getFullVideoAdType());
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!failedSent) {
                            failedSent = true;
                            reportDownloadFinished(appName, fileName, false, fullScreenVideoAd.getInteractionType(), fullScreenVideoAd.getFullVideoAdType(), totalBytes);
                        }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!finishedSent) {
                            finishedSent = true;
                            reportDownloadFinished(appName, fileName, true, fullScreenVideoAd.getInteractionType(), fullScreenVideoAd.getFullVideoAdType(), totalBytes);
                        }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!installedSent) {
                            installedSent = true;
                            reportInstalled(fileName, appName, fullScreenVideoAd.getInteractionType(), fullScreenVideoAd.getFullVideoAdType());
                        }
            }
        }
    }

    /**
     * Kuaishou full-screen load result for the entry at outer.index; only the first ad in the
     * returned list is used.
     */
    private class KsFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {

        private VideoCallBack outer;
        private OnFinishListener listener;
        private boolean showNow;

        KsFullScreenAdListener(VideoCallBack outer, OnFinishListener listener, boolean showNow) {
            this.outer = outer;
                    this.listener = listener;
                    this.showNow = showNow;
        }

        @Override
        public void onError(int code, String message) {
            // The code is sent as text both to the report and to onLoadError before the run moves
            // to the next entry.
            reportRequestFailed(adList.get(outer.index), KS_SOURCE, "" + code, message);

            if (listener != null) {
                        listener.onLoadError(KS_SOURCE, outer.index, code + "");
                    }

            outer.index++;
            outer.sequence++;
            loadNextAd();
        }

        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            // Success is reported as soon as the callback arrives, before the list is checked. An
            // empty list, a null first ad, or an ad that isAdEnable rejects ends here without
            // showing, advancing index or calling any listener method.
            reportRequestSuccess(adList.get(outer.index), KS_SOURCE, null, null);

            if (list != null && !list.isEmpty()) {
                        KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
                        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                            // The interaction listener is attached before the immediate show
                            // below, so the show's own callbacks reach it.
                            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                                    new VideoCallBack.KsFullScreenAdListener.KsFullScreenInteractionListener());
                            loadedAd = fullScreenVideoAd;

                            if (outer.handler != null)
                                        outer.handler.sendEmptyMessage(MSG_AD_READY);

                            if (showNow) {
                                fullScreenVideoAd.showFullScreenVideoAd(outer.activity, null);
                            } else {
                                if (listener != null)
                                            listener.onAdLoaded(fullScreenVideoAd);
                                    }
                        }
                    }
        }

        /**
         * Play start counts as the show and page dismiss as the close; both read index when they
         * are called. Playback errors are neither reported nor forwarded.
         */
        private class KsFullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

            @Override
            public void onAdClicked() {
                reportClickAd(adList.get(index), KS_SOURCE, null, null, 0);
                if (listener != null) {
                            listener.onAdClick(KS_SOURCE, index);
                        }
            }

            @Override
            public void onPageDismiss() {
                reportCloseAd(adList.get(index), KS_SOURCE, null, null);
                if (listener != null) {
                            listener.onAdClose(KS_SOURCE, index, skipped);
                        }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayStart() {
                scheduleTipDialog();

                Log.e("SDK","onAdShow");
                reportShowAd(adList.get(index),KS_SOURCE, null, null);

                exposed = true;

                if (listener != null) {
                            listener.onAdExpose(KS_SOURCE, index);
                        }
            }

            @Override
            public void onVideoPlayEnd() {
                reportShowAdComplete(adList.get(index), KS_SOURCE, null, null);

                if (listener != null) {
                            listener.onComplete();
                        }
            }

            @Override
            public void onSkippedVideo() {
                reportSkipAd(adList.get(index), KS_SOURCE, null, null);
                // Set before onSkipped, so the close that follows passes skipAd as true.
                skipped = true;

                if (listener != null) {
                            listener.onSkipped(index);
                        }
            }
        }
    }

    /**
     * Reward counterpart of the Kuaishou full-screen listener, with the same rules: only the first
     * ad in the list is used, and an empty or rejected list is dropped without any listener call.
     */
    private class KsRewardAdListener implements KsLoadManager.RewardVideoAdListener {

        private VideoCallBack outer;
        private OnFinishListener listener;
        private boolean showNow;

        KsRewardAdListener(VideoCallBack outer, OnFinishListener listener, boolean showNow) {
            this.outer = outer;
                    this.listener = listener;
                    this.showNow = showNow;
        }

        @Override
        public void onError(int code, String message) {
            reportRequestFailed(adList.get(outer.index), KS_SOURCE, "" + code, message);

            if (listener != null) {
                        listener.onLoadError(KS_SOURCE, outer.index, code + "");
                    }

            outer.index++;
            outer.sequence++;
            loadNextAd();
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            // Reported before the list is checked, as in the full-screen path, so a success can be
            // followed by nothing at all.
            reportRequestSuccess(adList.get(outer.index), KS_SOURCE, null, null);

            if (list != null && !list.isEmpty()) {
                        KsRewardVideoAd rewardVideoAd = list.get(0);
                        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                            rewardVideoAd.setRewardAdInteractionListener(
                                    new VideoCallBack.KsRewardAdListener.KsRewardInteractionListener());
                            loadedAd = rewardVideoAd;

                            if (outer.handler != null)
                                        outer.handler.sendEmptyMessage(MSG_AD_READY);

                            Log.d("Video", "mRewardVideoAd");

                            if (showNow) {
                                rewardVideoAd.showRewardVideoAd(outer.activity, null);
                            } else {
                                if (listener != null)
                                            listener.onAdLoaded(rewardVideoAd);
                                    }
                        }
                    }
        }

        /**
         * Same event mapping as the Kuaishou full-screen listener, but with no skip method.
         * onAdClose passes skipped as loadAds reset it, unless another path set it during the run,
         * and onRewardVerify does nothing.
         */
        private class KsRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

            @Override
            public void onAdClicked() {
                reportClickAd(adList.get(index), KS_SOURCE, null, null, 0);
                if (listener != null) {
                            listener.onAdClick(KS_SOURCE, index);
                        }
            }

            @Override
            public void onPageDismiss() {
                reportCloseAd(adList.get(index), KS_SOURCE, null, null);

                if (listener != null) {
                            listener.onAdClose(KS_SOURCE, index, skipped);
                        }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayStart() {
                scheduleTipDialog();

                reportShowAd(adList.get(index), KS_SOURCE, null, null);

                exposed = true;
                if (listener != null) {
                            listener.onAdExpose(KS_SOURCE, index);
                        }
            }

            @Override
            public void onVideoPlayEnd() {
                // Completion is reported to the new statistics whether or not reporting is
                // enabled, then forwarded as onComplete.
                reportShowAdComplete(adList.get(index), KS_SOURCE, null, null);

                if (listener != null) {
                            listener.onComplete();
                        }
            }

            @Override
            public void onRewardVerify() {
            }
        }
    }
}
