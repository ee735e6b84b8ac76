/*
 * Shows long toasts centred on the screen with a custom layout instead of the default text.
 * showCoinToast puts a number inside a fixed label in one text view, and showTitledToast fills a
 * title view and a content view.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zbzhi.caesarcard.R;

public class ToastUtils {
    public static void showCoinToast(Context context, int doud) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null, false);
        TextView tvDoud = view.findViewById(R.id.tv_doud);
        tvDoud.setText("共" + doud + "豆豆");
        // The empty text passed to makeText is never seen, because setView replaces the toast's
        // view with the inflated layout. The toast is built on the application context, so any
        // context can be passed in.
        Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showTitledToast(Context context, String title, String content){
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null, false);
        TextView tvDoud = view.findViewById(R.id.tv_doud);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvDoud.setText(content);
        tvTitle.setText(title);
        Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
