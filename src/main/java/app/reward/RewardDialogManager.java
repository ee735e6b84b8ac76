/*
 * Shows reward and announcement dialogs over the app's screens. showRewardDialog takes a JSON
 * string from a web page and picks either a win/no-win settlement dialog or a general reward
 * dialog by its showType. Once that dialog closes, it loads the JSON's callback string into the
 * same WebView. showBulletDialog fetches message entries and, when the first one is marked as a
 * web page, shows it in a web dialog. It keeps a shared dialog state at showing until that dialog
 * closes and resets the state to none on the other outcomes it handles.
 */
package app.reward;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.dialog.WebDialogFragment;
import main.java.com.zbzhi.ad.chuanshanjia.nativedialog.CommentRewardDialogFragment;
import main.java.com.zbzhi.ad.chuanshanjia.nativedialog.SeckillRewardDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.app.core.base.event.state.DialogStateHelper;

public class RewardDialogManager {
    /**
     * These are the showType values a web page may send. Only the two SEC_KILL values get a dialog
     * of their own; every other value, including a missing one, gets the general reward dialog.
     */
    public static final String COIN_REWARD = "COIN";
    public static final String TASK_PROGRESS_REWARD = "TASK_PROGRESS";
    public static final String DIVIDENDS_PROGRESS_REWARD = "DIVIDENDS_PROGRESS";
    public static final String TASK_VIP_REWARD = "TASK_VIP";
    public static final String SEC_KILL_WIN_REWARD = "SEC_KILL_WIN"; //秒杀大赛胜利结算
    public static final String SEC_KILL_NO_WIN_REWARD = "SEC_KILL_NO_WIN"; //秒杀大赛失败结算

    public static RewardDialogManager instance;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static RewardDialogManager getInstance() {
        if (instance == null) {
            synchronized (RewardDialogManager.class) {
                if (instance == null) {
                    instance = new RewardDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * H5弹框入口，按 showType 选择弹框，关闭后在 WebView 中加载 callback
     */
    public void showRewardDialog(Activity activity, WebView webView, String json) {

        JSONObject jsonObject = null;
        try {
            // Malformed JSON is only logged. callback and showType stay null, so the general
            // reward dialog still opens with the raw string and no callback is loaded.
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String callback = null;
        String showType = null;
        if (jsonObject != null) {
            // optString returns an empty string for a missing key, and the emptiness check on
            // dismiss treats that the same as no callback.
            callback = jsonObject.optString("callback");
            showType = jsonObject.optString("showType");
        }

        if (activity != null) {
            String finalShowType = showType;
            String finalCallBack = callback;
            // Fragments are shown on the UI thread. The activity must be an AppCompatActivity,
            // since it is cast to one to get the fragment manager.
            activity.runOnUiThread(() -> {
                if (SEC_KILL_WIN_REWARD.equals(finalShowType) || SEC_KILL_NO_WIN_REWARD.equals(finalShowType)) {
                    SeckillRewardDialogFragment fragment = SeckillRewardDialogFragment.newInstance(json);
                    fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                    // The callback reaches the WebView only when a WebView was given and the
                    // callback string is non-empty.
                    fragment.setOnDismissLisenter(() -> {
                        if (webView != null && !TextUtils.isEmpty(finalCallBack)) {
                            SensorsDataAutoTrackHelper.loadUrl(webView, finalCallBack);
                        }
                    });

                } else {
                    CommentRewardDialogFragment fragment = CommentRewardDialogFragment.newInstance(json);
                    fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                    fragment.setOnDismissLisenter(() -> {
                        if (webView != null && !TextUtils.isEmpty(finalCallBack)) {
                            SensorsDataAutoTrackHelper.loadUrl(webView, finalCallBack);
                        }
                    });
                }
            });
        }
    }


    /**
     * 请求分红消息，第一条为H5时显示网页弹框
     */
    public static void showBulletDialog(AppCompatActivity activity) {

        // Passes true as the request flag. Each branch that ends without a web dialog sets the
        // shared dialog state back to none.
        CommentGraphQLNetController.getInstance().requestMessageDividends(true, new CommentGraphQLNetController.ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {

                if (result != null) {
                    JSONObject dataJo = null;
                    try {
                        dataJo = result.getJSONObject("data");
                    } catch (JSONException e) {
                        DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
                        e.printStackTrace();
                    }
                    if (dataJo == null) {
                        DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
                        return;
                    }
                    JSONArray dataJa = dataJo.optJSONArray("messageDividends");
                    if (dataJa == null || dataJa.length() == 0) {
                        DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
                        return;

                    }
                    JSONObject data = null;
                    try {
                        // Only the first entry is examined; any later entries are ignored here.
                        data = dataJa.getJSONObject(0);
                    } catch (JSONException e) {
                        DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
                        e.printStackTrace();
                    }
                    if (data != null) {
                        boolean isH5 = data.optBoolean("isH5");
                        String url = data.optString("bulletUrl");
                        if (isH5) {
                            // The state is set to showing before the fragment appears, and the
                            // dismiss listener sets it back to none. The listener is attached
                            // before show, so an early dismissal is still reported.
                            DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_SHOWING, activity.getSupportFragmentManager());
                            WebDialogFragment fragment = WebDialogFragment.newInstance(url);
                            fragment.setOnDismissLisenter(()->DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager()));
                            fragment.show(activity.getSupportFragmentManager(), "bullet");
                        }else{
                            DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
                        }
                    }

                }

            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed request also resets the state, as an empty or unreadable answer does.
                DialogStateHelper.getInstance().setState(DialogStateHelper.STATE_NONE, activity.getSupportFragmentManager());
            }
        });

    }


}
