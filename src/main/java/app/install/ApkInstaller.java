package app.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer.
 */
public class ApkInstaller {

    public static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Opens the installer for the file through the app's FileProvider (authority
     * "<package>.fileprovider", see the manifest), granting it read access. Any context may be
     * passed, so the installer starts in a new task.
     */
    public static void install(String filePath, Context context) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
