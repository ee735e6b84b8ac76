/*
 * Checks the toast helpers and the two tip dialogs under Robolectric: the text they show, where
 * they sit, when their timers close them, what the download tip starts on a tap and which
 * analytics events it sends. Events are read from the list kept by
 * SensorsDataAPI.sharedInstance(), cleared before each test. Timers are driven by running the main
 * looper up to a given uptime.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zbzhi.caesarcard.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import main.java.com.product.bearbill.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TipDialogsTest {

    Activity activity;
    /**
     * The shared instance outlives a test, so setUp clears this list and event indices start at 0
     * in every test.
     */
    List<JSONObject> events = SensorsDataAPI.sharedInstance().events;

    @Before
    public void setUp() {
        events.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the given uptime; the tips' timers start at build(). */
    private static void waitUntil(long uptime) {
        // Each test reads the uptime before build and waits to offsets from it; checking one
        // millisecond before and at an offset pins the exact delay.
        ShadowLooper.idleMainLooper(uptime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    /** Checks event i: its type and exactly the page, action and app name of the install tip. */
    private void assertTipEvent(int i, String type, String action) throws Exception {
        JSONObject event = events.get(i);
        assertEquals(type, event.getString("event"));
        // The whole properties object is compared as text, so the event must carry exactly these
        // three keys in this order.
        assertEquals("{\"page\":\"download_tips_v1\",\"action\":\"" + action
                + "\",\"app_name\":\"消消乐\"}", event.getJSONObject("properties").toString());
    }

    @Test
    public void coinAndTitledToasts() {
        ToastUtils.showCoinToast(activity, 30);
        Toast toast = ShadowToast.getLatestToast();
        // The count 30 is formatted into the coin toast's text.
        assertEquals("共30豆豆", text(toast.getView(), R.id.tv_doud));
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, toast.getGravity());

        ToastUtils.showTitledToast(activity, "签到成功", "明天再来");
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("签到成功", text(view, R.id.tv_title));
        assertEquals("明天再来", text(view, R.id.tv_doud));
    }

    @Test
    public void videoTipShowsAtTheTopAndClosesAfterTenSeconds() {
        long built = SystemClock.uptimeMillis();
        VideoTipDialog dialog = new VideoTipDialog.Builder(activity).setContent("再看一个视频").build();
        dialog.show();
        assertEquals("再看一个视频", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(Gravity.TOP | Gravity.START, dialog.getWindow().getAttributes().gravity);
        // 9999 ms after build the tip still shows and at 10000 ms it is gone, so the delay is
        // exactly ten seconds.
        waitUntil(built + 9999);
        assertTrue(dialog.isShowing());
        waitUntil(built + 10000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadTipInstallsTheFileOnATap() throws Exception {
        File apk = new File(activity.getCacheDir(), "game.apk");
        // The file must exist for the tap to start the installer; the next test covers a missing
        // file.
        apk.createNewFile();
        DownloadTipDialog dialog = new DownloadTipDialog.Builder(activity)
                .setAppName("消消乐").setFilePath(apk.getPath()).build();
        dialog.show();
        View tip = dialog.findViewById(R.id.tv_to_install);
        assertEquals("消消乐已下载完成 点我安装", ((TextView) tip).getText().toString());
        // Showing the tip already sends the view event, so the click is event 1.
        assertTipEvent(0, "view", "view_download_over");

        tip.performClick();
        assertTipEvent(1, "click", "click_download_over");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected URI joins the file provider's authority, its root path name and the file's
        // canonical path.
        assertEquals("content://com.example.app.fileprovider/root" + apk.getCanonicalPath(),
                intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking limits the check to these two flags, so other flags on the intent do not fail
        // it.
        assertEquals(flags, intent.getFlags() & flags);
        // A tap that starts the installer also closes the tip.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadTipWithoutTheFileOnlyTracksAndClosesAfterFiveSeconds() throws Exception {
        long built = SystemClock.uptimeMillis();
        DownloadTipDialog dialog = new DownloadTipDialog.Builder(activity)
                .setAppName("消消乐").setFilePath(activity.getCacheDir() + "/gone.apk").build();
        dialog.show();
        dialog.findViewById(R.id.tv_to_install).performClick();
        // The click is still tracked, but no activity starts and the tip stays open until its own
        // timer ends.
        assertTipEvent(1, "click", "click_download_over");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        waitUntil(built + 4999);
        assertTrue(dialog.isShowing());
        // The tip closes five seconds after build, not after the click.
        waitUntil(built + 5000);
        assertFalse(dialog.isShowing());
    }
}
