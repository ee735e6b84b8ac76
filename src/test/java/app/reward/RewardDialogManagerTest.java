/*
 * Drives the main screen under Robolectric against a local backend and checks the reward and
 * bullet dialogs it puts up. setUp starts the server through TestSettings.startBackend, which
 * writes its port into the backend_host meta-data so the app talks to it. setUp also clears the
 * static singletons and the invitation queue, and tearDown stops the server. Each test opens a
 * fresh MainActivity and drives it through the page's Platform bridge or waits on backend answers.
 * It flushes the main looper with idle() or TestSettings.waitFor before asserting on fragments
 * found by tag.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.backend.BackendServer;
import com.zbzhi.caesarcard.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.dialog.WechatInvitedQueue;
import app.util.TestSettings;
import lib.app.core.base.event.state.DialogStateHelper;
import main.java.com.product.bearbill.MainActivity;
import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.dialog.WebDialogFragment;
import main.java.com.zbzhi.ad.chuanshanjia.nativedialog.CommentRewardDialogFragment;
import main.java.com.zbzhi.ad.chuanshanjia.nativedialog.SeckillRewardDialogFragment;
import main.java.com.zbzhi.webview.appinterface.WebAppInterface;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogManagerTest {

    BackendServer server;
    MainActivity activity;
    FragmentManager fm;

    @Before
    public void setUp() throws Exception {
        server = TestSettings.startBackend(TestSettings.BACKEND_DATA);
        // Nulling the static instances and clearing WechatInvitedQueue means no dialog state from
        // an earlier test, such as a DialogStateHelper left at STATE_SHOWING, is seen by this one.
        CommentGraphQLNetController.instance = null;
        DialogStateHelper.instance = null;
        RewardDialogManager.instance = null;
        WechatInvitedQueue.queue.clear();
        WechatInvitedQueue.currentFragment = null;
    }

    /** Opens the main screen, which asks for the bullet (and the invitations) once created. */
    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every task already queued on the main looper, so posted work such as showing or
     * dismissing a dialog fragment has happened before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the TextView with this id inside the fragment's view; the fragment must
     * already be shown, because getView() is used without a check.
     */
    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pageRewardDialogFollowsShowTypeAndLoadsTheCallbackOnClose() throws Exception {
        // No messages: the main screen shows no dialog of its own.
        server.data.put("messageDividends", new JSONArray());
        open();
        WebView page = activity.currentFragment().mContentWebView;
        // The bridge is the object registered on the page's WebView under the name Platform, the
        // same object the page's scripts call.
        WebAppInterface platform = (WebAppInterface) shadowOf(page).getJavascriptInterface("Platform");
        // The first case shows that text which is not JSON still opens a
        // CommentRewardDialogFragment, with empty title and fields and no callback to run.
        Object[][] cases = {
                // json, dialog, title, fields, page's URL after closing (null: unchanged)
                {"not json", CommentRewardDialogFragment.class, "", "", null},
                {"{\"showType\":\"SEC_KILL_WIN\",\"rank\":1,\"callback\":\"javascript:won()\"}",
                        SeckillRewardDialogFragment.class, "恭喜你赢得秒杀大赛！", "rank: 1", "javascript:won()"},
                {"{\"showType\":\"SEC_KILL_NO_WIN\",\"callback\":\"javascript:lost()\"}",
                        SeckillRewardDialogFragment.class, "秒杀大赛已结束，这次没有获胜", "", "javascript:lost()"},
                {"{\"showType\":\"COIN\",\"coin\":30,\"callback\":\"javascript:coin()\"}",
                        CommentRewardDialogFragment.class, "COIN", "coin: 30", "javascript:coin()"},
        };
        for (Object[] c : cases) {
            // before is read again for each case, so the check after closing compares against what
            // the previous case left: for the COIN case before is javascript:lost(), and after
            // closing it must be javascript:coin().
            String before = shadowOf(page).getLastLoadedUrl();
            platform.showRewardDialog((String) c[0]);
            idle();
            // Reward dialogs are added under the empty tag, so this one lookup finds whichever
            // fragment class the showType chose.
            Fragment dialog = fm.findFragmentByTag("");
            assertEquals(c[1], dialog.getClass());
            assertEquals(c[2], text(dialog, R.id.tv_reward_title));
            assertEquals(c[3], text(dialog, R.id.tv_reward_fields));
            // While the dialog is open its callback has not run yet: the page's last loaded URL is
            // still the one from before showRewardDialog.
            assertEquals(before, shadowOf(page).getLastLoadedUrl());
            // Closing is what runs the callback: after the click and a looper flush the fragment
            // is gone, and for SEC_KILL_WIN the page has loaded javascript:won(), while the
            // not-JSON case leaves the URL at before.
            dialog.getView().findViewById(R.id.tv_close).performClick();
            idle();
            assertNull(fm.findFragmentByTag(""));
            assertEquals(c[4] == null ? before : c[4], shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void mainScreenShowsTheH5BulletWhileStateIsShowing() throws Exception {
        open();
        // The bullet comes from a backend answer on another thread, so waitFor idles the main
        // looper repeatedly until the tagged fragment appears or 5 s of real time pass.
        TestSettings.waitFor(() -> fm.findFragmentByTag("bullet") != null);
        WebDialogFragment dialog = (WebDialogFragment) fm.findFragmentByTag("bullet");
        // DialogStateHelper stays at STATE_SHOWING while the bullet is on screen, and closing it
        // returns the state to STATE_NONE.
        assertEquals(DialogStateHelper.STATE_SHOWING, DialogStateHelper.getInstance().state);
        // The bullet is an H5 page here, so its own WebView has loaded the bullet page address.
        assertEquals("https://portal.example/pages/bullet/index", shadowOf(dialog.mWebView).getLastLoadedUrl());

        dialog.getView().findViewById(R.id.tv_close).performClick();
        idle();
        assertNull(fm.findFragmentByTag("bullet"));
        assertEquals(DialogStateHelper.STATE_NONE, DialogStateHelper.getInstance().state);
    }

    @Test
    public void everyOtherBulletAnswerSetsStateNone() throws Exception {
        // The first bullet is not an H5 page, then there are no bullets, then no server.
        server.data.getJSONArray("messageDividends").getJSONObject(0).put("isH5", false);
        // Each loop opens a new MainActivity against a changed backend: answer 0 serves a first
        // bullet whose isH5 is false, answer 1 an empty messageDividends list, answer 2 no server
        // at all.
        for (int answer = 0; answer < 3; answer++) {
            if (answer == 1) {
                server.data.put("messageDividends", new JSONArray());
            } else if (answer == 2) {
                server.stop();
            }
            // Forcing STATE_SHOWING before each open means reaching STATE_NONE proves this answer
            // reset the state, not a value left by the previous loop.
            DialogStateHelper.getInstance().state = DialogStateHelper.STATE_SHOWING;
            open();
            TestSettings.waitFor(() -> DialogStateHelper.getInstance().state == DialogStateHelper.STATE_NONE);
            // None of the three answers puts up a bullet fragment.
            assertNull(fm.findFragmentByTag("bullet"));
        }
    }
}
