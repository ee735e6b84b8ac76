package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.common.core.util.config.AppSwitch;

/**
 * 针对Toast的封装
 */
public final class ToastUtils {

    public static Toast toast;

    /**
     * Nothing is shown or logged while AppSwitch is off.
     */
    public static void showToast(Context context, String text) {
        if (AppSwitch.isOn()) {
            showToast(context, text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * This method should be called within the UI thread and have the Looper prepared.
     */
    public static void showToast(Context context, String text, int duration) {
        // Every call with a context builds a new Toast and replaces the static field. A null
        // context reuses the last one, or only logs if there is none.
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // A null text is shown as the string "null".
            toast.setText(String.valueOf(text));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + text);
        }
    }

    @SuppressLint("ShowToast")
    public static Toast getToast(Context context) {
        if (context == null) {
            return toast;
        }

        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);

        return toast;
    }

    public static void cancelToast() {
        // A toast on screen is cancelled, then the reference is dropped.
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }
}
