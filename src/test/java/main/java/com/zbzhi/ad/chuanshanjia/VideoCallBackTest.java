/*
 * Tests VideoCallBack's waterfall. loadAds works down a list of AdInfoBean entries, requesting one
 * network after another until an ad fills, while telling an OnFinishListener and sending Sensors
 * reports. The ad objects it yields expose a video dialog with click, skip and close buttons plus
 * download triggers, which the tests press directly. Before each test the static dialog queue and
 * the WindowUtil singleton are reset, and a MainActivity and a callback with reporting on in the
 * new style are built. Timed steps happen by running or advancing the main looper. Listener calls
 * are collected in told, and reports are read back from the SensorsDataAPI events.
 */
package main.java.com.zbzhi.ad.chuanshanjia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTVideoAdStandIn;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.DialogQueue;
import app.dialog.DownloadTipDialog;
import app.dialog.VideoTipDialog;
import app.install.ApkInstaller;
import app.util.UserPrefs;
import standin.AdPlaceholder;
import main.java.com.product.bearbill.MainActivity;
import main.java.com.zbzhi.ad.chuanshanjia.bean.AdInfoBean;
import main.java.com.zbzhi.ad.chuanshanjia.floatingwindow.WindowShowService;
import main.java.com.zbzhi.ad.chuanshanjia.floatingwindow.WindowUtil;

@RunWith(RobolectricTestRunner.class)
public class VideoCallBackTest {
    static final String REWARD = VideoCallBack.REWARD_VIDEO_TYPE;
    static final String FULL = VideoCallBack.FULL_SCREEN_VIDEO_TYPE;

    MainActivity activity;
    VideoCallBack callBack;
    /** What the waterfall told its listener, in order. */
    List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        SensorsDataAPI.sharedInstance().events.clear();
        // Static dialog state and the window singleton would otherwise carry over from an earlier
        // test.
        DialogQueue.currentDialog = null;
        DialogQueue.dialogQueue.clear();
        DialogQueue.dialogStack.clear();
        WindowUtil.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reporting on with new-style reports, the setting most tests check against.
        callBack = newCallBack(true, true);
    }

    /**
     * reportEnabled false cuts most reports. newReport false sends some actions as legacy reports,
     * told apart in reports().
     */
    VideoCallBack newCallBack(boolean reportEnabled, boolean newReport) {
        VideoCallBack callBack = VideoCallBack.createInstance(activity);
        callBack.setReportEnabled(reportEnabled);
        callBack.setUseNewReport(newReport);
        return callBack;
    }

    /**
     * Builds one waterfall entry; every entry gets space id 9.
     */
    static AdInfoBean entry(String comeId, String showType, String codeId) {
        AdInfoBean bean = new AdInfoBean();
        bean.setComeId(comeId);
        bean.setShowType(showType);
        bean.setCodeId(codeId);
        bean.setSpaceId(9);
        return bean;
    }

    /**
     * Each callback becomes one short string in told; source and index are kept only where a test
     * compares them.
     */
    VideoCallBack.OnFinishListener listener() {
        return new VideoCallBack.OnFinishListener() {
            public void onAdRequest(String source, int index) { told.add("request " + source + " " + index); }
            public void onAdLoaded(Object ad) { told.add("loaded"); }
            public void onAdExpose(String source, int index) { told.add("expose " + source + " " + index); }
            public void onAdClick(String source, int index) { told.add("click"); }
            public void onAdClose(String source, int index, boolean skipAd) { told.add("close " + skipAd); }
            public void onSkipped(int index) { told.add("skipped"); }
            public void onLoadError(String source, int index, String errorCode) { told.add("error " + source + " " + index + " " + errorCode); }
            public void onAllAdsFinished() { told.add("all finished"); }
            public void onComplete() { told.add("complete"); }
        };
    }

    /**
     * Advances the main looper's clock, running every task that falls due.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Loads the entries with showNow and runs the answers; returns the ad that loaded. */
    Object play(VideoCallBack callBack, AdInfoBean... entries) {
        // showNow is true, so the first ad that loads is expected to show at once. loadedAd is
        // read only after the queued tasks have run.
        callBack.loadAds(asList(entries), true, listener());
        shadowOf(Looper.getMainLooper()).idle();
        return callBack.loadedAd;
    }

    /** The ad reports sent: their action, marked "legacy " when LegacyAdStatistics sent them. */
    static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (JSONObject event : SensorsDataAPI.sharedInstance().events) {
            JSONObject properties = event.optJSONObject("properties");
            // Only events with page outside_ad count; a create_time property marks a legacy one.
            if ("outside_ad".equals(properties.optString("page"))) {
                reports.add((properties.has("create_time") ? "legacy " : "") + properties.optString("action"));
            }
        }
        return reports;
    }

    /**
     * Properties of the first event with that action, or null if there is none.
     */
    static JSONObject report(String action) {
        for (JSONObject event : SensorsDataAPI.sharedInstance().events) {
            JSONObject properties = event.optJSONObject("properties");
            if (action.equals(properties.optString("action"))) {
                return properties;
            }
        }
        return null;
    }

    @Test
    public void loadErrorsMoveDownTheListUntilOneFills() {
        callBack.loadAds(asList(entry("MANIS", REWARD, "1"), entry("GDT", REWARD, "2"),
                entry("KS", REWARD, "6000000002")), false, listener());
        shadowOf(Looper.getMainLooper()).idle();

        // The first two entries fail with 404 and the KS entry loads, so index stops at 2 while
        // sequence reaches 3.
        assertEquals(asList("request chuanshanjia 0", "error chuanshanjia 0 404",
                "request guangdiantong 1", "error guangdiantong 1 404", "request kuaishou 2", "loaded"), told);
        assertEquals(2, callBack.index);
        assertEquals(3, callBack.sequence);
        assertEquals(asList("request_ad", "request_ad_failed", "request_ad", "request_ad_failed",
                "request_ad", "request_ad_success"), reports());
        assertEquals("404", report("request_ad_failed").optString("error_code"));
        // report() returns the first failure, which carries sequence 1 and the network's own error
        // code.
        assertEquals(1, report("request_ad_failed").optInt("sequence"));
    }

    @Test
    public void endOfListCallsAllAdsFinishedWithIndexBackAtZero() {
        callBack.loadAds(asList(entry("MANIS", FULL, "1"), entry("KS", FULL, "2")), false, listener());
        shadowOf(Looper.getMainLooper()).idle();

        // After every entry fails, onAllAdsFinished is the last call and index is reset to 0; with
        // two entries sequence ends at 3.
        assertEquals("all finished", told.get(told.size() - 1));
        assertEquals(0, callBack.index);
        assertEquals(3, callBack.sequence);

        // The same list again, with no listener to tell.
        callBack.loadAds(null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A null list reuses the previous two entries and a null listener is accepted; sequence
        // grows by two, from 3 to 5.
        assertEquals(5, callBack.sequence);
    }

    @Test
    public void showNowShowsTheFirstAdThatLoadsAndItPlaysToTheEnd() {
        // The GDT entry fails and the MANIS entry loads. With showNow, its dialog is shown and the
        // ad is exposed at index 1.
        TTRewardVideoAd ad = (TTRewardVideoAd) play(callBack, entry("GDT", REWARD, "2"), entry("MANIS", REWARD, "945000001"));

        assertTrue(ad.video.dialog.isShowing());
        assertEquals(asList("request guangdiantong 0", "error guangdiantong 0 404", "request chuanshanjia 1",
                "expose chuanshanjia 1"), told);
        // Idling the full video length lets it play out, so complete comes before a close with
        // skipAd false.
        idle(AdPlaceholder.VIDEO_MILLIS);
        ad.video.closeButton.performClick();
        assertEquals(asList("complete", "close false"), told.subList(4, 6));
        assertTrue(reports().containsAll(asList("show_ad", "show_ad_complete", "click_ad_close")));
    }

    @Test
    public void handleLoadedAdShowsTheAdOnceLoadedOrAtOnce() {
        // Called before the load finishes: the ad shows when it loads.
        callBack.loadAds(asList(entry("MANIS", FULL, "945000002")), false, listener());
        // handleLoadedAd is called before the load completes; the ad shows once the queued load
        // finishes.
        callBack.handleLoadedAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TTFullScreenVideoAd) callBack.loadedAd).video.dialog.isShowing());

        // Called after: the loaded ad waits for it.
        VideoCallBack later = newCallBack(true, true);
        later.loadAds(asList(entry("KS", FULL, "6000000003")), false, listener());
        shadowOf(Looper.getMainLooper()).idle();
        KsFullScreenVideoAd ad = (KsFullScreenVideoAd) later.loadedAd;
        // Without showNow the KS ad has no video yet, and the last call is loaded rather than
        // expose.
        assertNull(ad.video);
        assertEquals("loaded", told.get(told.size() - 1));
        later.handleLoadedAd();
        // Calling handleLoadedAd now shows it at once, and render_ad is the last report.
        assertTrue(ad.video.dialog.isShowing());
        assertEquals("render_ad", reports().get(reports().size() - 1));
    }

    @Test
    public void showClickSkipCloseReportedNewStyleOrLegacyAndOnlyWhileEnabled() {
        // New style with reporting on: all six actions are sent.
        assertEquals(asList("request_ad", "request_ad_success", "show_ad", "click_ad", "click_ad_skip",
                "click_ad_close"), clickSkipClose(callBack));
        // told entries 1 to 4: expose, click, skipped, and close true, since the video was
        // skipped.
        assertEquals(asList("expose kuaishou 0", "click", "skipped", "close true"), told.subList(1, 5));

        // With newReport false, four actions come as legacy reports; request_ad_success and
        // click_ad_skip stay new-style.
        assertEquals(asList("legacy request_ad", "request_ad_success", "legacy show_ad", "legacy click_ad",
                "click_ad_skip", "legacy click_ad_close"), clickSkipClose(newCallBack(true, false)));

        // With reporting off, only request_ad_success and click_ad_skip are still sent.
        assertEquals(asList("request_ad_success", "click_ad_skip"),
                clickSkipClose(newCallBack(false, true)));

        // A later ad of the first instance, watched to the end, closes unskipped.
        KsFullScreenVideoAd ad = (KsFullScreenVideoAd) play(callBack, entry("KS", FULL, "6000000003"));
        idle(AdPlaceholder.VIDEO_MILLIS);
        ad.video.closeButton.performClick();
        assertEquals("close false", told.get(told.size() - 1));
    }

    /** Plays a KS full-screen ad and clicks, skips and closes it; returns the reports sent. */
    List<String> clickSkipClose(VideoCallBack callBack) {
        // Clears the events first, so the returned list holds only this ad's reports.
        SensorsDataAPI.sharedInstance().events.clear();
        KsFullScreenVideoAd ad = (KsFullScreenVideoAd) play(callBack, entry("KS", FULL, "6000000003"));
        ad.video.clickButton.performClick();
        ad.video.skipButton.performClick();
        ad.video.closeButton.performClick();
        return reports();
    }

    @Test
    public void extraIdPushesTheVideoTipOneSecondAfterTheAdShows() {
        // With an extra id, a VideoTipDialog is queued 1000 ms after the ad shows: none at 900 ms,
        // shown at 1000 ms.
        callBack.setExtraId("看完领金币");
        play(callBack, entry("GDT", REWARD, "5000000001"));
        idle(900);
        assertNull(DialogQueue.currentDialog);
        idle(100);
        assertTrue(DialogQueue.currentDialog instanceof VideoTipDialog);
        assertTrue(DialogQueue.currentDialog.isShowing());
    }

    @Test
    public void downloadEventsReportedOnceAndAFinishedDownloadBringsOneTipPerApp() {
        TTRewardVideoAd ad = (TTRewardVideoAd) play(callBack, entry("MANIS", REWARD, "945000001"));
        TTFullScreenVideoAd sameApp = (TTFullScreenVideoAd) play(callBack, entry("MANIS", FULL, "945000002"));
        // Both ads get the same app name, so a finished download of either one counts for the same
        // app.
        sameApp.appName = ad.appName;
        SensorsDataAPI.sharedInstance().events.clear();
        // The first ad's five events are driven twice, yet each appears once in the first five
        // reports; the last two reports follow them.
        for (int i = 0; i < 2; i++) {
            drive(ad);
        }
        sameApp.finishDownload();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asList("download_active", "download_paused", "download_failed", "download_finished",
                "installed", "download_paused", "download_finished"), reports());
        // The failed download shows a toast that starts with the app name.
        assertEquals(ad.appName + "下载失败 请留意手机权限设置", ShadowToast.getTextOfLatestToast());
        assertNull(DialogQueue.currentDialog);
        // The download tip comes 3000 ms after the finish, and only one: the stack of waiting
        // dialogs stays empty although the app name finished more than once.
        idle(3000);
        assertTrue(DialogQueue.currentDialog instanceof DownloadTipDialog);
        assertTrue(DialogQueue.dialogStack.isEmpty());
    }

    /** Drives each download event of the ad once. */
    static void drive(TTVideoAdStandIn ad) {
        // Order: start, pause, fail, finish, install.
        ad.startDownload();
        ad.pauseDownload();
        ad.failDownload();
        ad.finishDownload();
        ad.install();
    }

    @Test
    public void withUserDefinitionTheDownloadShowsInTheWindowAndTheTipOnlyWithoutOverlayPermission() {
        // With user definition on and overlays allowed, a download is shown in a floating window,
        // started through WindowShowService.
        UserPrefs.setUserDefinition(true);
        ShadowSettings.setCanDrawOverlays(true);
        TTRewardVideoAd ad = (TTRewardVideoAd) play(callBack, entry("MANIS", REWARD, "945000001"));
        ad.startDownload();
        shadowOf(Looper.getMainLooper()).idle();
        WindowUtil window = WindowUtil.getInstance();
        assertEquals(ad.appName + " 下载中", window.windowView.getText().toString());
        assertEquals(WindowShowService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ad.finishDownload();
        // 3000 ms after the finish, the window text changes and no tip dialog is queued.
        idle(3000);
        assertEquals(ad.appName + " 下载完成", window.windowView.getText().toString());
        assertNull(DialogQueue.currentDialog);
        // Clicking the window starts an activity with the APK type and removes the window view.
        window.windowView.performClick();
        assertEquals(ApkInstaller.APK_TYPE, shadowOf(activity.getApplication()).getNextStartedActivity().getType());
        assertNull(window.windowView);

        // A second callback uses the same WindowUtil instance, which shows the new download; a
        // failed download removes the view.
        TTFullScreenVideoAd other = (TTFullScreenVideoAd) play(newCallBack(true, true), entry("MANIS", FULL, "945000002"));
        other.startDownload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other.appName + " 下载中", window.windowView.getText().toString());
        other.failDownload();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window.windowView);

        // Once overlays are no longer allowed, a finished download brings the tip dialog after
        // 3000 ms.
        ShadowSettings.setCanDrawOverlays(false);
        other.finishDownload();
        idle(3000);
        assertTrue(DialogQueue.currentDialog instanceof DownloadTipDialog);
    }
}
