package lib.app.core.base.util.screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size.
 */
public class ScreenUtils {

    /**
     * The screen's width and height in pixels: {width, height}.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
