package app.common.core.util.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import main.java.com.product.bearbill.StarbabaApplication;

/**
 * The app's switches, read from the settings its manifest ships as application meta-data:
 * "app_switch_test_environment" picks the test addresses and servers, "app_switch_on" turns on the
 * debug toasts.
 */
public class AppSwitch {

    public static boolean isTestEnvironment() {
        return getSettings().getBoolean("app_switch_test_environment");
    }

    public static boolean isTestServer() {
        return isTestEnvironment();
    }

    public static boolean isOn() {
        return getSettings().getBoolean("app_switch_on");
    }

    /**
     * The manifest's meta-data, or an empty Bundle when it has none.
     */
    public static Bundle getSettings() {
        Context context = StarbabaApplication.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
