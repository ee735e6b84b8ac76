/*
 * Runs the app end to end for inspection, printing instead of asserting. It starts the local
 * backend, builds the launcher SplashActivity from the launcher intent and answers any permission
 * request with grants. It then alternates short real waits and looper idling with one-second clock
 * steps, until the splash finishes or 12 rounds pass. Along the way it prints analytics events and
 * started services. It finally builds the MainActivity the splash started and prints the URL its
 * current tab loads.
 */
package main.java.com.product.bearbill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.example.backend.BackendServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import thirdparty.permission.request.PermissionHelper;

/**
 * Starts the app as Android would (the manifest's Application, then its launcher SplashActivity)
 * with the backend stand-in on the manifest's backend_host port, grants what it asks, and prints
 * each screen it passes through and each event it reports. Run: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Index of the next event to print; printEvents advances it, so each recorded event is printed
     * once over the whole run.
     */
    int printed;

    @Test
    public void run() throws Exception {
        // The port is fixed because nothing here rewrites backend_host as
        // TestSettings.startBackend does, so the server has to listen where the shipped setting
        // points.
        BackendServer server = new BackendServer(8897, new File("stubs/com/example/backend/backend-data.json"));
        server.start();
        // The finally block stops the server even when the run throws.
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idle();
            // The request fragment is looked up in the framework FragmentManager, not the support
            // one; when it is absent the grant step is skipped.
            PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment)
                    screen.getFragmentManager().findFragmentByTag(PermissionHelper.RequestFragment.TAG);
            if (request != null) {
                System.out.println("permissions asked, granted: " + Arrays.toString(request.permissions));
                // Granting on the shadow application first keeps later permission checks in line
                // with the all-granted results handed straight to the fragment with REQUEST_CODE.
                shadowOf(app).grantPermissions(request.permissions);
                int[] results = new int[request.permissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                request.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, request.permissions, results);
            }
            // Each round gives answers from other threads 20 chances, about 10 ms of real time
            // apart, to be run on the main looper. It then moves the looper clock one second so
            // delayed steps fire, and stops early once the splash is finishing.
            for (int second = 0; second < 12 && !screen.isFinishing(); second++) {
                for (int i = 0; i < 20; i++) {
                    LockSupport.parkNanos(10_000_000);
                    shadowOf(Looper.getMainLooper()).idle();
                    printEvents();
                }
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                printEvents();
                // Drains the queue of started services, printing each component and action.
                for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                    System.out.println("service: " + service.getComponent().getShortClassName() + " " + service.getAction());
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started intents without a component are passed over; the first explicit one is taken
            // as the next screen.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                // asSubclass throws a ClassCastException if the started screen is not a
                // MainActivity.
                MainActivity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(MainActivity.class), next).setup().get();
                System.out.println("screen: " + page.getClass().getSimpleName() + " loading "
                        + page.currentFragment().mUrl);
            }
        } finally {
            server.stop();
        }
    }

    void printEvents() {
        for (; printed < SensorsDataAPI.sharedInstance().events.size(); printed++) {
            JSONObject event = SensorsDataAPI.sharedInstance().events.get(printed);
            System.out.println("event: " + event.optString("event") + " " + event.optJSONObject("properties"));
        }
    }
}
