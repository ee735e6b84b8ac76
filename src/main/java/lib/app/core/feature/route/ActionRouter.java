package lib.app.core.feature.route;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.product.bearbill.MainActivity;
import main.java.com.product.bearbill.WebViewActivity;

/**
 * Opens the page a launch JSON names: {"launch": ..., "launchParams": {...}}.
 * "launch_vc_webView" opens a web page (launchParams as a tab's: title, htmlUrl, withHead,
 * showToolbar, showTitle, isTitleBarImmerse...); "launch_main_tab" brings the main screen back
 * on the tab named by launchParams.tab.
 */
public class ActionRouter {

    public static void launch(Activity activity, String launchJson) {
        try {
            JSONObject json = new JSONObject(launchJson);
            String launch = json.optString("launch");
            JSONObject params = json.optJSONObject("launchParams");
            if (params == null) {
                params = new JSONObject();
            }
            if ("launch_vc_webView".equals(launch)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_LAUNCH_PARAMS, params.toString());
                activity.startActivity(intent);
            } else if ("launch_main_tab".equals(launch)) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra(MainActivity.EXTRA_TAB, params.optString("tab"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else {
                Log.w("ActionRouter", "unknown launch: " + launchJson);
            }
        } catch (JSONException e) {
            Log.w("ActionRouter", "bad launch JSON: " + launchJson, e);
        }
    }
}
