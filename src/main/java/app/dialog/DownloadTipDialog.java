/*
 * Shows a small, undimmed prompt near the bottom of the screen saying an app has finished
 * downloading, and installs the downloaded package when the prompt is tapped. The Builder collects
 * the context, file path and app name, logs a view event, wires a tap to a click event and the
 * installer, and schedules a dismissal five seconds later. build returns the dialog without
 * showing it; the caller shows it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.starbaba.utils.R;

import java.io.File;

import app.install.ApkInstaller;
import lib.app.core.feature.stat.EventTracker;
import app.util.DensityUtil;

public class DownloadTipDialog extends Dialog {

    public DownloadTipDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0,
                DensityUtil.dp2px(context, 0.0f));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, a vertical margin of 0.15 lifts the window above the bottom edge by
        // 15% of the screen height.
        params.verticalMargin = 0.15f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setDimAmount(0f);
        // The window is not touch modal and not dimmed, so taps outside the prompt reach the
        // screen behind it and the user can keep working while it is up.
        int flag = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setFlags(flag, flag);
        window.setAttributes(params);
    }

    public static class Builder {

        public Context context;
        public String filePath;
        public String appName;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setFilePath(String path) {
            filePath = path;
            return this;
        }

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public DownloadTipDialog build() {
            // The view event is logged when build runs, not when the dialog is shown, so a dialog
            // that is built but never shown still counts as a view.
            EventTracker.getInstance().track("view", "download_tips_v1", "view_download_over",
                    null, null, null, null, null, null, null, appName, null, null, null, null);
            DownloadTipDialog dialog = new DownloadTipDialog(context, R.style.TransDialog);
            dialog.setCanceledOnTouchOutside(false);

            View view = LayoutInflater.from(context).inflate(com.zbzhi.caesarcard.R.layout.dialog_install_tipl, null);
            TextView text = view.findViewById(com.zbzhi.caesarcard.R.id.tv_to_install);
            text.setText(appName + "已下载完成 点我安装");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventTracker.getInstance().track("click", "download_tips_v1", "click_download_over",
                            null, null, null, null, null, null, null, appName, null, null, null, null);
                    // Installs only when a path was set and the file exists on disk; otherwise the
                    // tap is still tracked, but the prompt stays open until the timer closes it.
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        ApkInstaller.install(filePath, context);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);

            // A Handler created with no looper binds to the calling thread, so build must run on a
            // thread with a Looper, normally the main thread. The 5000 ms dismissal fires even if
            // a tap has already closed the prompt.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, 5000);
            return dialog;
        }
    }
}
