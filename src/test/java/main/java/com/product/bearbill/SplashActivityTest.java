/*
 * Drives SplashActivity under Robolectric against a local BackendServer, whose ad list for space
 * 222 a test may replace, then checks where the splash goes and which analytics actions it logged.
 * Each test starts a backend with backend(), launches the activity with launch(), and waits for
 * background work with TestSettings.waitFor. It then advances the main looper's clock by set
 * amounts to land on either side of a timeout. Logged actions are read as "source:action" strings
 * from the shared SensorsDataAPI event list, which is cleared before each test. Started activities
 * are read from the application shadow. tearDown stops the server held in the field unless a test
 * has already stopped it and set the field to null.
 */
package main.java.com.product.bearbill;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.backend.BackendServer;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.reward.api.ApiPaths;
import app.util.TestSettings;
import main.java.com.zbzhi.account.controller.AccountContoller;
import thirdparty.permission.request.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The permissions that launch(true) grants up front. The denial test answers the request with
     * this same array, so its length sets the length of the results array.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set by backend(). tearDown stops it only while it is non-null, so a test that stops the
     * server itself must also null the field.
     */
    BackendServer server;
    Application app;
    /**
     * Replaced on every launch(), so after a second launch the helpers read only the newest
     * activity.
     */
    ActivityController<SplashActivity> controller;
    SplashActivity splash;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shared instance's event list is emptied so that actions() sees only events logged
        // during this test.
        SensorsDataAPI.sharedInstance().events.clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** The backend answers space 222 with these ads (a JSON array); null: the shipped data. */
    void backend(String space222) throws Exception {
        // With null, the shipped data file is served unchanged.
        File data = TestSettings.BACKEND_DATA;
        if (space222 != null) {
            // Otherwise the shipped JSON is read as UTF-8 and its adSpaces entry "222" is replaced
            // by the given array. The result goes to a temp file deleted on JVM exit, so the
            // shipped file is never modified.
            JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
            json.getJSONObject("adSpaces").put("222", new org.json.JSONArray(space222));
            data = File.createTempFile("backend", ".json");
            data.deleteOnExit();
            Files.write(data.toPath(), json.toString().getBytes("UTF-8"));
        }
        // Kept in the field so that tearDown can stop it.
        server = TestSettings.startBackend(data);
    }

    /**
     * Builds one SPLASH entry for space 222, reusing comeId as adName; ad("KS", "1") yields
     * {"comeId":"KS","codeId":"1",...}. Values are spliced in unescaped, so an argument holding a
     * quote would break the JSON.
     */
    static String ad(String comeId, String codeId) {
        return "{\"comeId\":\"" + comeId + "\",\"codeId\":\"" + codeId + "\",\"adId\":1,\"spaceId\":222,"
                + "\"showType\":\"SPLASH\",\"adName\":\"" + comeId + "\",\"adSpaceName\":\"splash\"}";
    }

    /**
     * With granted false nothing is granted, so the activity has to ask. setup() runs create,
     * start and resume before the activity is read.
     */
    void launch(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    /** The screen the splash went to, or null. */
    String nextScreen() {
        // Intents without a component are skipped, so the first explicit start is returned as its
        // class name plus the launch-params extra, or the word null if that extra is absent. Each
        // call consumes intents from the queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName() + " "
                + next.getStringExtra(WebViewActivity.EXTRA_LAUNCH_PARAMS);
    }

    /**
     * optString gives an empty string for a missing property, so an event without a source reads
     * as ":turn_on_location".
     */
    List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (JSONObject event : SensorsDataAPI.sharedInstance().events) {
            JSONObject properties = event.optJSONObject("properties");
            actions.add(properties.optString("source") + ":" + properties.optString("action"));
        }
        return actions;
    }

    /**
     * The first child of the ad container is taken as the ad; null while the container is still
     * empty.
     */
    View adView() {
        ViewGroup container = splash.adContainer;
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void permissionsAreAskedWhenMissingAndTheFlowGoesOnEitherWay() throws Exception {
        backend(null);
        launch(false);
        // Runs pending main-thread tasks so the permission request fragment gets added.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment)
                splash.getFragmentManager().findFragmentByTag(PermissionHelper.RequestFragment.TAG);
        assertNotNull(request);
        // No service has been started while the permissions are still pending.
        assertNull(shadowOf(app).getNextStartedService());
        // Every permission is denied by calling the fragment's result callback directly. The test
        // then expects the ad flow to go on, shown by a request_ad_failed event.
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, PERMISSIONS, denied);
        TestSettings.waitFor(() -> actions().contains("guangdiantong:request_ad_failed"));

        // On a second launch with everything granted, no request fragment is added.
        launch(true);
        assertNull(splash.getFragmentManager().findFragmentByTag(PermissionHelper.RequestFragment.TAG));
    }

    @Test
    public void activationIsAskedOnlyWithoutAnId() throws Exception {
        backend(null);
        launch(true);
        // A first launch is expected to send two activate queries, first=true then first=false,
        // and to store the id it receives.
        TestSettings.waitFor(() -> activations().size() == 2);
        assertEquals("[true, false]", activations().toString());
        assertFalse(AccountContoller.getInstance().getActivationId().isEmpty());
        // The first service started carries the action_application_create action.
        assertEquals("action_application_create", shadowOf(app).getNextStartedService().getAction());

        // Cleared so that activations() counts only the queries sent by the second launch.
        server.requests.clear();
        launch(true);
        TestSettings.waitFor(() -> activations().size() == 1);
        assertEquals("[false]", activations().toString());
        // This launch also logs a turn_on_location action with no source.
        assertTrue(actions().contains(":turn_on_location"));
    }

    /** The "first" variable of each activation the backend was asked for. */
    List<Boolean> activations() {
        // Only requests whose query text contains "activate(" count, in the order the server
        // received them. A missing first variable reads as false.
        List<Boolean> firsts = new ArrayList<>();
        for (JSONObject request : server.requests) {
            if (request.optString("query").contains("activate(")) {
                firsts.add(request.optJSONObject("variables").optBoolean("first"));
            }
        }
        return firsts;
    }

    /** Shipped data: GDT has no fill, the TT ad shows, its skip leaves for the login page. */
    @Test
    public void theAdListIsTriedInOrderAndSkipLeavesForTheLoginPage() throws Exception {
        backend(null);
        launch(true);
        // Waits until any ad view is in the container.
        TestSettings.waitFor(() -> adView() != null);
        // The failure is reported after the next network is asked, with the network's own code.
        assertTrue(SensorsDataAPI.sharedInstance().events.stream().map(e -> e.optJSONObject("properties")).anyMatch(
                p -> p.optString("action").equals("request_ad_failed") && p.optString("error_code").equals("404")));
        assertEquals("[guangdiantong:request_ad, chuanshanjia:request_ad, guangdiantong:request_ad_failed]",
                actions().subList(actions().indexOf("guangdiantong:request_ad"), actions().indexOf("guangdiantong:request_ad_failed") + 1).toString());
        // Runs pending main-thread tasks before show_ad is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(actions().contains("chuanshanjia:show_ad"));
        adView().performClick();
        assertTrue(actions().contains("chuanshanjia:click_ad"));
        ((ViewGroup) adView()).getChildAt(1).performClick();
        assertTrue(actions().contains("chuanshanjia:click_ad_skip"));
        assertTrue(splash.isFinishing());
        // The next screen is found by the title string carried in the launch-params extra.
        assertTrue(nextScreen().contains("\"title\":\"登录\""));
    }

    /** KS and TuiA have no fill; the app's own ad comes from the backend and its close goes on. */
    @Test
    public void theOwnAdShowsAfterTheOthersFailAndItsCloseGoesOn() throws Exception {
        // Space 222 gets three entries: KS, TUI_A and HOME, in that order.
        backend("[" + ad("KS", "1") + "," + ad("TUI_A", "2") + "," + ad("HOME", "700001") + "]");
        // The account is logged in before launch; the exit is then expected to reach MainActivity.
        AccountContoller.getInstance().login("token", "user");
        launch(true);
        TestSettings.waitFor(() -> adView() != null);
        assertTrue(actions().containsAll(java.util.Arrays.asList("kuaishou:request_ad_failed",
                "tuia:request_ad_failed", "home:request_ad_success", "home:show_ad")));
        adView().performClick();
        assertTrue(actions().contains("home:click_ad"));
        ((ViewGroup) adView()).getChildAt(1).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(nextScreen().startsWith(MainActivity.class.getName()));
    }

    /** A first launch asks for the list before openApp(); the app's start has set TuiA up. */
    @Test
    public void aTuiaAdShowsOnAFirstLaunch() throws Exception {
        // The application's start-up must already have handed its context to FoxNativeAdHelper
        // before any activity exists.
        assertSame(app, FoxNativeAdHelper.context);
        // An empty activation id means this launch counts as a first launch.
        assertTrue(AccountContoller.getInstance().getActivationId().isEmpty());
        backend("[" + ad("TUI_A", "300001") + "," + ad("HOME", "700001") + "]");
        launch(true);
        TestSettings.waitFor(() -> adView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(actions().contains("tuia:show_ad"));
        // The TUI_A ad must show without a failure event logged for it.
        assertFalse(actions().contains("tuia:request_ad_failed"));
    }

    @Test
    public void gdtCountsDownAndAClickGoesOnAtResumeToTheMainScreen() throws Exception {
        backend("[" + ad("GDT", "4000000001") + "]");
        AccountContoller.getInstance().login("token", "user");
        launch(true);
        TestSettings.waitFor(() -> adView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The skip label starts at 5. Each next label is awaited for at most 11 steps of 100 ms,
        // 1.1 s, so a countdown ticking once a second passes and a stuck one fails.
        assertEquals("点击跳过 5", splash.skipView.getText().toString());
        for (String next : new String[]{"点击跳过 4", "点击跳过 3"}) {
            String shown = splash.skipView.getText().toString();
            for (int i = 0; i < 11 && shown.equals(splash.skipView.getText().toString()); i++) {
                ShadowLooper.idleMainLooper(100, MILLISECONDS);
            }
            assertEquals(next, splash.skipView.getText().toString());
        }
        // The ad logo is shown while the GDT ad is up.
        assertEquals(View.VISIBLE, splash.adLogoView.getVisibility());
        adView().performClick();
        assertTrue(actions().containsAll(java.util.Arrays.asList("guangdiantong:request_ad_success",
                "guangdiantong:show_ad", "guangdiantong:click_ad")));
        // A click alone does not finish the splash. It finishes only after the activity goes
        // through pause and resume, as when the user comes back from the clicked ad.
        assertFalse(splash.isFinishing());
        controller.pause().resume();
        assertTrue(splash.isFinishing());
        assertTrue(nextScreen().startsWith(MainActivity.class.getName()));
    }

    @Test
    public void aFailedListGoesStraightOnAnEmptyOneAfter500ms() throws Exception {
        backend("[]");
        launch(true);
        // requestTime is set once the list request has run. Of main-looper time, 400 ms keeps the
        // splash open and 600 ms finishes it, so the wait for an empty list falls in between.
        TestSettings.waitFor(() -> splash.requestTime > 0);
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertTrue(splash.isFinishing());

        // The server is stopped and the field nulled, so the next launch's list request fails and
        // tearDown skips the stop.
        server.stop();
        server = null;
        launch(true);
        TestSettings.waitFor(() -> splash.isFinishing());
        // After the failed request the splash finishes with requestTime still 0.
        assertEquals(0, splash.requestTime);
    }

    @Test
    public void anAdThatNeverAnswersLeavesAfter9sAlsoBackFromTheBackground() throws Exception {
        backend("[" + ad("TOPON", "1") + "]");
        launch(true);
        TestSettings.waitFor(() -> splash.requestTime > 0);
        // 8.8 s keeps the splash open and 9.2 s finishes it, so the ad timeout falls between them.
        ShadowLooper.idleMainLooper(8800, MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        assertTrue(splash.isFinishing());

        launch(true);
        TestSettings.waitFor(() -> splash.requestTime > 0);
        // While stopped, 10 s of looper time does not finish the activity. After restart, another
        // 9.2 s does.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(10000, MILLISECONDS);
        assertFalse(splash.isFinishing());
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper(9200, MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    /** The own ad fails 4 s in: the next ad gets 9 s of its own. */
    @Test
    public void eachAdTriedGetsItsOwn9s() throws Exception {
        backend("[" + ad("HOME", "1") + "," + ad("TOPON", "1") + "]");
        // Holds the own-ad request open on the server thread until the test releases it.
        CountDownLatch answer = new CountDownLatch(1);
        // Swaps the own-ad handler for one that waits on the latch and then answers 404 with no
        // body (length -1).
        server.server.removeContext(ApiPaths.AD_GET_OWN_PATH);
        server.server.createContext(ApiPaths.AD_GET_OWN_PATH, exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        launch(true);
        TestSettings.waitFor(() -> splash.requestTime > 0);
        // 4 s pass while the HOME request is still pending.
        ShadowLooper.idleMainLooper(4000, MILLISECONDS);
        answer.countDown();
        // Counted from the failure, 8.8 s keeps the splash open and 9.2 s finishes it, 13.2 s
        // after launch in total, so the next entry's 9 s start at the failure.
        TestSettings.waitFor(() -> actions().contains("home:request_ad_failed"));
        ShadowLooper.idleMainLooper(8800, MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        assertTrue(splash.isFinishing());
    }
}
