/*
 * Checks and requests runtime permissions. with and permission fill a helper, and request adds a
 * fragment with no view that asks Android in its onCreate. The fragment sorts the answer into
 * granted and denied lists for the OnPermission, then removes itself after the first answer.
 */
package thirdparty.permission.request;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.hjq.permissions.OnPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: whether a context holds them, and a request to Android whose answer is
 * handed to an OnPermission.
 */
public class PermissionHelper {

    /**
     * Marks the fragment's own request, so results it receives for any other code are ignored.
     */
    public static final int REQUEST_CODE = 1024;

    public Activity activity;
    public String[] permissions;

    /**
     * Returns false at the first permission not granted; with no permissions given the loop never
     * runs and the result is true.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionHelper with(Activity activity) {
        PermissionHelper helper = new PermissionHelper();
        helper.activity = activity;
        return helper;
    }

    public PermissionHelper permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks Android through a fragment without a view, which receives the answer.
     */
    public void request(OnPermission listener) {
        // permission() must be called first: the fragment reads the array in onCreate and skips
        // the request when it is null.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public static final String TAG = "PermissionHelper";

        public String[] permissions;
        public OnPermission listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the framework has none of its fields set, so it makes no
            // request and ignores results.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Becomes true when any denied permission has no rationale to show; it is passed on to
            // noPermission.
            boolean quick = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    quick |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // The listener is cleared before the fragment is removed, so a second result on this
            // fragment reaches no one.
            OnPermission callback = listener;
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A partial grant calls both callbacks: asking for A and B with only A granted gives
            // hasPermission([A], false) and then noPermission([B], quick). Empty result arrays
            // call neither.
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, quick);
            }
        }
    }
}
