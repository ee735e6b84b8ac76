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

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        setStatusBarDarkIconMiui(window, dark);
        setStatusBarDarkIconMeizu(window, dark);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // 状态栏图标颜色设置-魅族/小米

    /**
     * 设置状态栏图标颜色为深色(魅族)
     */
    public static boolean setStatusBarDarkIconMeizu(Window window, boolean dark) {
        // Returns false for a null window or when the reflective fields are absent, so callers can
        // tell the call did nothing.
        boolean result = false;
        if (null != window) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so the field is read with a null receiver.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only the dark-icon bit changes; other meizuFlags bits survive. Example:
                    // flags 0b0101 with bit 0b0010 becomes 0b0111 when dark and 0b0101 when light.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited LayoutParams take effect only once they are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }


    /**
     * 设置状态栏图标颜色为深色(小米)
     */
    public static boolean setStatusBarDarkIconMiui(Window window, boolean dark) {
        boolean result = false;
        // Unlike the Meizu variant, window must be non-null, because getClass() runs outside the
        // try.
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask is always darkModeFlag, so only that bit is set or cleared and other extra
            // flags are kept.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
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
