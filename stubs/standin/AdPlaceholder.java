package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the ad SDK stand-ins (not an SDK type): the plain placeholder that each stand-in shows
 * for a filled ad, a solid coloured block naming the network and ad kind. A splash counts down
 * and times over; a feed ad sits in the app's layout; a video plays in a full-screen dialog and
 * completes. Their events reach the stand-in through a listener on the main thread.
 */
public class AdPlaceholder {
    public static final long SPLASH_MILLIS = 5000;
    public static final long VIDEO_MILLIS = 5000;

    /**
     * What happens to a placeholder ad. Each stand-in maps these to its SDK's callbacks.
     */
    public interface Listener {
        void shown();

        void clicked();

        /**
         * A splash's time is over, or a video has played to its end.
         */
        void ended();

        default void skipped() {
        }

        default void tick(long millisLeft) {
        }

        default void closed() {
        }
    }

    public static TextView label(Context context, String text, int gravity) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(22);
        label.setGravity(gravity);
        return label;
    }

    /**
     * A splash ad: a block that reports a tap as clicked and counts down from SPLASH_MILLIS once
     * started. Its skip control is skipView, or its own "跳过" in the top-right corner when that is
     * null.
     */
    public static class Splash {
        public Handler handler = new Handler(Looper.getMainLooper());
        public FrameLayout view;
        public View skipView;
        public Listener listener;
        public long millisLeft = SPLASH_MILLIS;

        public Splash(Context context, int color, String word, View skipView, Listener listener) {
            this.listener = listener;
            view = new FrameLayout(context);
            view.setBackgroundColor(color);
            view.addView(label(context, word, Gravity.CENTER));
            view.setOnClickListener(v -> listener.clicked());
            if (skipView == null) {
                TextView skip = label(context, "跳过", Gravity.CENTER);
                skip.setBackgroundColor(0x99000000);
                skip.setPadding(24, 8, 24, 8);
                view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                skipView = skip;
            }
            this.skipView = skipView;
            skipView.setOnClickListener(v -> {
                stop();
                listener.skipped();
            });
        }

        /**
         * Reports the splash shown, then a tick each second, then its end.
         */
        public void start() {
            handler.post(() -> {
                listener.shown();
                countDown();
            });
        }

        void countDown() {
            listener.tick(millisLeft);
            if (millisLeft <= 0) {
                listener.ended();
            } else {
                millisLeft -= 1000;
                handler.postDelayed(this::countDown, 1000);
            }
        }

        public void stop() {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A feed ad: a block, in the layout it is put in, that reports a tap as clicked and reports
     * shown once it is on a screen (attached to a window).
     */
    public static class Feed {
        public FrameLayout view;

        public Feed(Context context, int color, String word, Listener listener) {
            view = new FrameLayout(context);
            view.setBackgroundColor(color);
            view.setMinimumHeight(Math.round(120 * context.getResources().getDisplayMetrics().density));
            view.addView(label(context, word, Gravity.CENTER), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(v -> listener.clicked());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.shown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * A video ad playing in a full-screen dialog with "点击", "跳过" (when skippable) and "关闭"
     * buttons. It reports shown once the dialog is up and ended after VIDEO_MILLIS of play; skip
     * stops the play, close dismisses the dialog.
     */
    public static class Video {
        public Handler handler = new Handler(Looper.getMainLooper());
        public Dialog dialog;
        public Button clickButton;
        public Button skipButton;
        public Button closeButton;

        public Video(Activity activity, int color, String word, boolean skippable, Listener listener) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundColor(color);
            root.addView(label(activity, word, Gravity.CENTER));
            clickButton = button(root, "点击", v -> listener.clicked());
            skipButton = button(root, "跳过", v -> {
                handler.removeCallbacksAndMessages(null);
                skipButton.setVisibility(View.GONE);
                listener.skipped();
            });
            skipButton.setVisibility(skippable ? View.VISIBLE : View.GONE);
            closeButton = button(root, "关闭", v -> {
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                listener.closed();
            });
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.setContentView(root);
            dialog.show();
            handler.post(listener::shown);
            handler.postDelayed(() -> {
                skipButton.setVisibility(View.GONE);
                listener.ended();
            }, VIDEO_MILLIS);
        }

        static Button button(LinearLayout root, String text, View.OnClickListener onClick) {
            Button button = new Button(root.getContext());
            button.setText(text);
            button.setOnClickListener(onClick);
            root.addView(button);
            return button;
        }
    }
}
