package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zbzhi.caesarcard.R;

import main.java.com.zbzhi.view.component.WebActionBar;

/**
 * The status bar: see-through over the content (immerse) or in the title bar's colour (normal),
 * with dark or light icons, and the immerse title bar that fills in as the page scrolls.
 */
public class StatusBarUtils {

    /** The scroll distance over which the immerse title bar fills in. */
    public static final int IMMERSE_SCROLL_RANGE_DP = 100;

    /**
     * Lets the content draw under a see-through status bar.
     */
    public static void applyWindowStyle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Keeps the activity's window style when the system bars come back.
     */
    public static void register(Activity activity) {
        final Window window = activity.getWindow();
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> applyWindowStyle(window));
    }

    public static void unregister(Activity activity) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    /**
     * The title bar over the page, under a see-through status bar: the bar is moved below it.
     */
    public static void setImmerseStatusBar(WebActionBar actionBar, Window window) {
        applyWindowStyle(window);
        if (actionBar != null) {
            actionBar.setPadding(actionBar.getPaddingLeft(), getStatusBarHeight(window.getContext()),
                    actionBar.getPaddingRight(), actionBar.getPaddingBottom());
        }
    }

    /**
     * The status bar in the title bar's colour, above the content.
     */
    public static void setNormalStatusBar(WebActionBar actionBar, Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int color = window.getContext().getResources().getColor(R.color.actionbarBackground);
        window.setStatusBarColor(color);
        setDarkIcons(window, ColorUtils.calculateLuminance(color) > 0.5);
    }

    /**
     * The immerse title bar at scroll distance dy: its background goes from see-through to
     * slideEndColor, its title and buttons from startTintColor to endTintColor, and the status
     * bar icons follow the title's shade.
     */
    public static void updateImmerseToolbar(int dy, WebActionBar actionBar, String slideEndColor,
                                            String startTintColor, String endTintColor) {
        if (actionBar == null) {
            return;
        }
        float range = IMMERSE_SCROLL_RANGE_DP * actionBar.getResources().getDisplayMetrics().density;
        float fraction = Math.max(0f, Math.min(1f, dy / range));
        int background = parseColor(slideEndColor, Color.WHITE);
        actionBar.setBackgroundColor(ColorUtils.setAlphaComponent(background, Math.round(Color.alpha(background) * fraction)));
        int tint = ColorUtils.blendARGB(parseColor(startTintColor, Color.WHITE), parseColor(endTintColor, Color.BLACK), fraction);
        actionBar.setTintColor(tint);
        Context context = actionBar.getContext();
        boolean dark = ColorUtils.calculateLuminance(tint) < 0.5;
        if (context instanceof Activity && dark != actionBar.darkIcons) {
            actionBar.darkIcons = dark;
            setDarkIcons(((Activity) context).getWindow(), dark);
        }
    }

    /**
     * Dark (true) or light status bar icons, on Android 6+ and on MIUI and Flyme.
     */
    public static void setDarkIcons(Window window, boolean dark) {
        StatusBarUtils2.setStatusBarDarkIconMiui(window, dark);
        StatusBarUtils2.setStatusBarDarkIconMeizu(window, dark);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The colour a page names ("#RRGGBB" or "#AARRGGBB"), or fallback.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
