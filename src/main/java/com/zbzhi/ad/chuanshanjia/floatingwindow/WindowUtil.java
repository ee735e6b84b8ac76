/*
 * Keeps at most one overlay window. showDownloadWindow adds it on the first call, and later calls
 * only update its path and text. updateDownloadState changes the text and the state that a tap
 * checks, and hideWindow removes the window and stops WindowShowService. The state and the path
 * are held here, so a tap reads whatever was set last.
 */
package main.java.com.zbzhi.ad.chuanshanjia.floatingwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;

import app.install.ApkInstaller;
import main.java.com.product.bearbill.StarbabaApplication;

/**
 * A small window over other apps that shows an ad's app download: its app name and state; once
 * the download has finished, tapping it installs the app. It needs the draw-over-other-apps
 * permission and shows nothing without it.
 */
public class WindowUtil {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 3;

    public static WindowUtil instance;

    /**
     * The window's view, null while no window shows.
     */
    public TextView windowView;
    public String filePath;
    public int state;

    public static WindowUtil getInstance() {
        if (instance == null) {
            instance = new WindowUtil();
        }
        return instance;
    }

    public void showDownloadWindow(String appName, String filePath) {
        Context context = StarbabaApplication.getContext();
        // Without the permission nothing is stored or shown, so later state updates find no
        // window.
        if (!RomUtils.hasFloatWindowPermission(context)) {
            return;
        }
        // Kept on every call, so a tap installs the latest file even when the window already
        // shows.
        this.filePath = filePath;
        if (windowView == null) {
            windowView = new TextView(context);
            windowView.setBackgroundColor(0xCC000000);
            windowView.setTextColor(0xFFFFFFFF);
            windowView.setPadding(24, 16, 24, 16);
            // Uses the overlay type on Android 8 and later and the phone type before it. The
            // window is not focusable, so keys and focus stay with the app underneath. Sizes and
            // padding are in pixels.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.END;
            windowView.setOnClickListener(v -> {
                // A tap does nothing until the state is STATE_FINISHED and the file exists; once
                // the install starts, the window is removed.
                if (state == STATE_FINISHED && new File(this.filePath).exists()) {
                    ApkInstaller.install(this.filePath, v.getContext());
                    hideWindow();
                }
            });
            windowManager(context).addView(windowView, params);
        }
        updateDownloadState(STATE_DOWNLOADING, appName);
    }

    /**
     * Shows the state (STATE_DOWNLOADING or STATE_FINISHED) in the window, if one shows.
     */
    public void updateDownloadState(int state, String appName) {
        this.state = state;
        if (windowView != null) {
            // Any state but STATE_FINISHED reads as downloading: (3, "Game") shows "Game 下载完成" and
            // (1, "Game") shows "Game 下载中".
            windowView.setText(appName + (state == STATE_FINISHED ? " 下载完成" : " 下载中"));
        }
    }

    public void hideWindow() {
        if (windowView != null) {
            Context context = windowView.getContext();
            windowManager(context).removeView(windowView);
            // Cleared before the service stops, so when its onDestroy calls hideWindow again, it
            // finds no window.
            windowView = null;
            context.stopService(new Intent(context, WindowShowService.class));
        }
    }

    public static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
