/*
 * A started, unbound service that logs when it receives the application-create action and asks to
 * be restarted after the system kills it.
 */
package main.java.com.zbzhi.starbaba;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The app's long-running service, started once the app has opened.
 */
public class MainService extends Service {

    public static final String TAG = "MainService";
    public static final String ACTION_APPLICATION_CREATE = "action_application_create";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent can be null, hence the check.
        if (intent != null && ACTION_APPLICATION_CREATE.equals(intent.getAction())) {
            Log.i(TAG, "application created");
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
