/*
 * Shows a text tip in a small undimmed window near the top-left of the screen and closes it after
 * ten seconds. The Builder inflates the layout, sets the text and starts a delayed dismissal on a
 * Handler it keeps. The dismiss listener cancels that pending dismissal and drops the Handler, so
 * the timer cannot fire after the tip has closed some other way.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.starbaba.utils.R;

import app.util.DensityUtil;

public class VideoTipDialog extends Dialog {

    public VideoTipDialog(Context context, int theme) {
        super(context, theme);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0,
                DensityUtil.dp2px(context, 0.0f));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top gravity, a vertical margin of 0.12 places the window 12% of the screen height
        // below the top edge.
        params.verticalMargin = 0.12f;
        params.gravity = Gravity.TOP | Gravity.START;
        window.setDimAmount(0f);
        int flag = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setFlags(flag, flag);
        window.setAttributes(params);
    }

    /**
     * When the window detaches, dismiss is called before the superclass handling, so detaching
     * goes through the same dismissal path as the timer and an explicit close.
     */
    @Override
    public void onDetachedFromWindow() {
        dismiss();
        super.onDetachedFromWindow();
    }

    public static class Builder {
        public Context context;
        public String content;
        public Handler handler;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String text) {
            this.content = text;
            return this;
        }

        public VideoTipDialog build() {
            VideoTipDialog dialog = new VideoTipDialog(context, R.style.TransDialog);

            dialog.setCanceledOnTouchOutside(false);

            View view = LayoutInflater.from(context).inflate(com.zbzhi.caesarcard.R.layout.dialog_video_tip, null);
            TextView text = view.findViewById(com.zbzhi.caesarcard.R.id.tv_content);
            text.setText(content);

            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            // The listener reads the Builder's handler field when it fires, not when it is set, so
            // it sees the Handler assigned just below. Setting the field to null makes any second
            // dismissal skip this block.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                }
            });
            // The no-argument Handler binds to the calling thread, so build needs a thread with a
            // Looper.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, 10000);
            return dialog;
        }
    }
}
