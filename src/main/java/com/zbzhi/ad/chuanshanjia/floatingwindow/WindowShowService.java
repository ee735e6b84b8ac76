package main.java.com.zbzhi.ad.chuanshanjia.floatingwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the download window shows, so that the app's process, and the window with it, stays
 * when the app goes to the background. WindowUtil.hideWindow stops it; stopped otherwise, it
 * takes the window down.
 */
public class WindowShowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        WindowUtil.getInstance().hideWindow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
