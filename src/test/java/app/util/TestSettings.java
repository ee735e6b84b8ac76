package app.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/** Changes one of the settings the manifest ships as meta-data, as an installed build would have it. */
public class TestSettings {

    public static void set(String name, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        if (value instanceof Boolean) {
            metaData.putBoolean(name, (Boolean) value);
        } else {
            metaData.putString(name, String.valueOf(value));
        }
    }
}
