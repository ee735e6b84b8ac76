package main.java.com.zbzhi.ad.chuanshanjia.floatingwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Answers what the system lets the app do.
 */
public class RomUtils {

    /**
     * Whether the app may draw windows over other apps (granted at install before Android 6).
     */
    public static boolean hasFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
