/*
 * Exercises CommentGraphQLNetController's activation, ad-list and message-dividend requests
 * against a local BackendServer that serves the shipped test data. Before each test the controller
 * singleton is cleared, so getInstance() builds a new one for it. Every request reports to a
 * Result, which waits until a callback arrives and also asserts that it arrived on the main
 * thread.
 */
package main.java.com.zbzhi.ad.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import com.example.backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.util.TestSettings;
import main.java.com.zbzhi.account.controller.AccountContoller;

@RunWith(RobolectricTestRunner.class)
public class CommentGraphQLNetControllerTest {

    private BackendServer server;

    /** Records what reached the listener, and whether it came on the main thread. */
    static class Result implements CommentGraphQLNetController.ResponseListener {
        /**
         * Each callback sets one of json or failure. onMainThread records the thread of the
         * callback that ran last.
         */
        JSONObject json;
        String failure;
        boolean onMainThread;

        @Override
        public void onSuccess(JSONObject result) {
            json = result;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailed(String msg) {
            failure = msg;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls until either field is set, then fails the test if that callback ran off the main
         * looper. Returns itself so that field reads can chain on.
         */
        Result await() throws InterruptedException {
            TestSettings.waitFor(() -> json != null || failure != null);
            assertTrue("listener ran on the main thread", onMainThread);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSettings.startBackend(TestSettings.BACKEND_DATA);
        // Cleared so getInstance() creates a new controller for this test instead of reusing one
        // from an earlier test.
        CommentGraphQLNetController.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activationIsStoredAndStaysTheDevicesId() throws Exception {
        // The device's ANDROID_ID is set so the server files the activation under device-1.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // No activation id is stored before the first request.
        assertEquals("", AccountContoller.getInstance().getActivationId());
        Result first = new Result();
        CommentGraphQLNetController.getInstance().requestActivation(true, first);
        String id = first.await().json.getJSONObject("activate").getString("activationId");
        assertFalse(id.isEmpty());
        // The id in the response is also the one the account controller now holds.
        assertEquals(id, AccountContoller.getInstance().getActivationId());

        Result every = new Result();
        // A later non-first activation returns the same id, and the server maps device-1 to it.
        CommentGraphQLNetController.getInstance().requestActivation(false, every);
        assertEquals(id, every.await().json.getJSONObject("activate").getString("activationId"));
        assertEquals(id, server.activationIds.get("device-1"));
    }

    @Test
    public void adListsFollowTheSpaceId() throws Exception {
        Result splash = new Result();
        CommentGraphQLNetController.getInstance().requestAdInfos("u1", "222", splash);
        JSONArray ads = splash.await().json.getJSONArray("adInfos");
        // In the shipped data, space 222 has five entries with GDT first and HOME last; 333 has
        // three reward-video entries; an unknown space gets an empty array rather than a failure.
        assertEquals(5, ads.length());
        assertEquals("GDT", ads.getJSONObject(0).getString("comeId"));
        assertEquals("4000000099", ads.getJSONObject(0).getString("codeId"));
        assertEquals("HOME", ads.getJSONObject(4).getString("comeId"));
        assertEquals(222, ads.getJSONObject(4).getInt("spaceId"));

        Result video = new Result();
        CommentGraphQLNetController.getInstance().requestAdInfos("u2", "333", video);
        ads = video.await().json.getJSONArray("adInfos");
        assertEquals(3, ads.length());
        assertEquals("REWARD_VIDEO", ads.getJSONObject(0).getString("showType"));
        assertEquals("945000001", ads.getJSONObject(0).getString("codeId"));

        Result unknown = new Result();
        CommentGraphQLNetController.getInstance().requestAdInfos("u3", "999", unknown);
        assertEquals(0, unknown.await().json.getJSONArray("adInfos").length());
    }

    @Test
    public void messageDividendsAreBulletsOrInvitations() throws Exception {
        Result bullets = new Result();
        CommentGraphQLNetController.getInstance().requestMessageDividends(true, bullets);
        // With true, the first dividend is an H5 bullet with a non-empty URL.
        JSONObject first = bullets.await().json.getJSONObject("data").getJSONArray("messageDividends").getJSONObject(0);
        assertTrue(first.getBoolean("isH5"));
        assertFalse(first.getString("bulletUrl").isEmpty());

        Result invitations = new Result();
        CommentGraphQLNetController.getInstance().requestMessageDividends(false, invitations);
        JSONArray messages = invitations.await().json.getJSONObject("data").getJSONArray("messageDividends");
        // With false, two entries come back and the second is not H5.
        assertEquals(2, messages.length());
        assertFalse(messages.getJSONObject(1).getBoolean("isH5"));
    }

    @Test
    public void stoppedServerGivesOnFailed() throws Exception {
        // With the server stopped, both kinds of request end in onFailed, and no activation id is
        // stored.
        server.stop();
        Result result = new Result();
        CommentGraphQLNetController.getInstance().requestAdInfos("u", "222", result);
        assertNotNull(result.await().failure);

        Result activation = new Result();
        CommentGraphQLNetController.getInstance().requestActivation(true, activation);
        assertNotNull(activation.await().failure);
        assertEquals("", AccountContoller.getInstance().getActivationId());
    }
}
