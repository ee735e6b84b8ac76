package app.util;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏图标颜色设置-魅族/小米
 */
public class StatusBarUtils2 {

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
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask is always darkModeFlag, so only that bit is set or cleared and other extra
            // flags are kept.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
