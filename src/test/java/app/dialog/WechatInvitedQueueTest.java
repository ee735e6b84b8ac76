/*
 * Runs the app's screens against a backend started with test data and checks WechatInvitedQueue.
 * The main screen fetches invitations and shows them as dialog fragments one at a time, and other
 * screens do not fetch them. Invitations not yet shown survive the main screen's destruction. The
 * queue's static fields are reset before each test and the backend is stopped after it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.example.backend.BackendServer;
import com.zbzhi.caesarcard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.util.TestSettings;
import main.java.com.product.bearbill.MainActivity;
import main.java.com.product.bearbill.SplashActivity;
import main.java.com.product.bearbill.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class WechatInvitedQueueTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSettings.startBackend(TestSettings.BACKEND_DATA);
        // The queue and the current fragment are static and outlive a test, so both are emptied
        // here.
        WechatInvitedQueue.queue.clear();
        WechatInvitedQueue.currentFragment = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String content(DialogFragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void mainScreenShowsOneDialogPerInvitationOneAtATimeAndNoOtherScreenAsks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash screen, a direct showInvitedDialogs call on it and a web page all open before
        // the main screen; the request count at the end shows none of them fetched the messages.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WechatInvitedQueue.showInvitedDialogs(splash);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_LAUNCH_PARAMS, "{\"htmlUrl\":\"https://page.example/\"}");
        Robolectric.buildActivity(WebViewActivity.class, page).setup();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's requests finish asynchronously, so the test polls until the first
        // invitation's fragment is current and the bullet fragment is added.
        TestSettings.waitFor(() -> WechatInvitedQueue.currentFragment != null
                && activity.getSupportFragmentManager().findFragmentByTag("bullet") != null);
        DialogFragment first = WechatInvitedQueue.currentFragment;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(first).contains("小明"));
        // Of the two invitations in the test data, one shows and the other waits in the queue.
        assertEquals(1, WechatInvitedQueue.queue.size());

        // After a dismissal the looper must run before the queue shows the next fragment; after
        // the last one, currentFragment is null.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment second = WechatInvitedQueue.currentFragment;
        assertTrue(content(second).contains("小红"));
        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WechatInvitedQueue.currentFragment);
        // Only the main screen asked for the messages: the bullet and the invitations.
        assertEquals(2, server.requests.stream().filter(r -> r.optString("query").contains("messageDividends")).count());
    }

    @Test
    public void invitationsLeftWhenTheMainScreenClosesShowWhenOneResumes() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSettings.waitFor(() -> WechatInvitedQueue.currentFragment != null);
        // Destroying the main screen clears the current fragment but keeps the invitation not yet
        // shown.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WechatInvitedQueue.currentFragment);
        assertEquals(1, WechatInvitedQueue.queue.size());

        // The next main screen shows it, though its own request fails.
        server.stop();
        // With the backend stopped this screen's own request fails, yet it still shows the
        // invitation left in the queue.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(WechatInvitedQueue.currentFragment).contains("小红"));
    }
}
