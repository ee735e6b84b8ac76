package wechat.sdk;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the WeChat SDK's sign-in and share (a service of the WeChat app, not available
 * here). Where WeChat would open and ask the user, this asks in a plain dialog, and the user's
 * answer comes back through the listener as WeChat's response would.
 */
public class WechatApi {

    /**
     * WeChat's answer to one request: true when the user signed in or shared.
     */
    public interface ResultListener {
        void onResult(boolean ok);
    }

    public static void login(Activity activity, ResultListener listener) {
        ask(activity, "微信登录", "使用微信登录？", listener);
    }

    public static void share(Activity activity, String content, ResultListener listener) {
        ask(activity, "微信分享", content, listener);
    }

    private static void ask(Activity activity, String title, String message, final ResultListener listener) {
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    answered[0] = true;
                    listener.onResult(true);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> {
                    if (!answered[0]) {
                        listener.onResult(false);
                    }
                })
                .show();
    }
}
