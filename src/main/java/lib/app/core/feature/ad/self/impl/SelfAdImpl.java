/*
 * Loads one of the app's own ads on a background thread and builds its view on the main thread.
 * loadAd starts a thread that calls get, which builds the backend URL for the code id and returns
 * the response's "data" object. Success or failure is then posted through mainHandler, so every
 * listener call and all view work happen on the main looper. render turns that object into an
 * orange panel of title and content text with a close label, hands the panel to the listener and
 * then reports it shown.
 */
package lib.app.core.feature.ad.self.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.common.core.util.config.AppSwitch;
import app.reward.api.ApiPaths;
import lib.app.core.feature.ad.self.SelfAdRequest;
import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.self_support.adinterface.SelfAd;
import main.java.com.zbzhi.ad.self_support.adinterface.SelfAdInteractionListener;
import main.java.com.zbzhi.global.Constants;

/**
 * The app's own ad: fetched from the backend at ApiPaths.AD_GET_OWN_PATH + code id, rendered as a
 * view with its title, text and a close button. A tap on it is its action.
 */
public class SelfAdImpl implements SelfAd {

    /**
     * Context for every view render creates; render also checks whether this activity is finishing
     * before building anything.
     */
    public Activity activity;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SelfAdImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAd(SelfAdRequest request, SelfAdInteractionListener listener) {
        new Thread(() -> {
            try {
                JSONObject ad = get(request.codeId);
                mainHandler.post(() -> {
                    // onRequestSuccess comes before render, so a listener can get a success
                    // followed by onRenderError when the ad has no title or the activity is
                    // finishing.
                    listener.onRequestSuccess();
                    render(ad, listener);
                });
            } catch (Exception e) {
                // getMessage can be null; String.valueOf turns that into the text "null" instead
                // of passing null to the listener.
                mainHandler.post(() -> listener.onRequestError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private void render(JSONObject ad, SelfAdInteractionListener listener) {
        String title = ad.optString("title");
        if (TextUtils.isEmpty(title) || activity.isFinishing()) {
            listener.onRenderError("nothing to show");
            return;
        }
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.parseColor("#FF8A00"));
        TextView text = new TextView(activity);
        text.setText(title + "\n" + ad.optString("content"));
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        text.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT, so the text fills the panel and centres in it; the close label below
        // uses -2, WRAP_CONTENT, pinned to the top end corner.
        view.addView(text, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#99000000"));
        close.setPadding(24, 12, 24, 12);
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        // A tap on the panel reports the ad's "action" string, or "" when it is absent; taps on
        // the close label go to its own listener instead.
        view.setOnClickListener(v -> listener.onAdAction(0, ad.optString("action")));
        close.setOnClickListener(v -> listener.onAdClose());
        listener.onRender(view);
        listener.onAdShow();
    }

    private JSONObject get(String codeId) throws Exception {
        String base = AppSwitch.isTestEnvironment() ? Constants.Net.TEST_BASE_URL : Constants.Net.BASE_URL;
        // The base URL's last character is cut off before the own-ad path and code id are
        // appended, and the result is then mapped to the backend host.
        String url = CommentGraphQLNetController.toBackendHost(
                base.substring(0, base.length() - 1) + ApiPaths.AD_GET_OWN_PATH + codeId);
        // A response without a "data" object makes getJSONObject throw, and loadAd reports that as
        // a request error.
        return CommentGraphQLNetController.send(url, null).getJSONObject("data");
    }
}
