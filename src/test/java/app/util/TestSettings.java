package app.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.example.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * A test's app: the settings the manifest ships as meta-data, changed as an installed build would
 * have them; the backend stand-in it talks to; waiting for the answers.
 */
public class TestSettings {

    public static final File BACKEND_DATA = new File("stubs/com/example/backend/backend-data.json");

    public static void set(String name, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (value instanceof Boolean) {
            metaData.putBoolean(name, (Boolean) value);
        } else {
            metaData.putString(name, String.valueOf(value));
        }
    }

    /**
     * Starts the backend stand-in on a free port with the data file, and points the app at it.
     */
    public static BackendServer startBackend(File data) throws Exception {
        BackendServer server = new BackendServer(0, data);
        server.start();
        set("backend_host", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Runs the main looper until condition holds (answers come on other threads), 5 s at most. The
     * wait moves no app clock, as Thread.sleep would; drawing moves it a frame (~15 ms) at a time,
     * so timed checks leave a margin.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); LockSupport.parkNanos(10_000_000)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
