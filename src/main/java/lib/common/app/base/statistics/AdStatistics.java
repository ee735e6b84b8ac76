package lib.common.app.base.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad reports of the splash and the video ads: each report is one analytics event, named by its
 * event type ("view", "click", "state"), whose properties are the fields given (null ones left
 * out).
 */
public class AdStatistics {
    public static AdStatistics instance = new AdStatistics();

    public static final String[] FIELDS = {"page", "action", "source", "space_id", "uniqueness",
            "request_time", "ad_id", "code_id", "ad_name", "show_type", "ad_space_name", "sequence",
            "error_code", "error_msg", "extra_message", "position1", "position2", "click_type",
            "total_bytes", "file_path", "app_name"};

    public static AdStatistics getInstance() {
        return instance;
    }

    /**
     * sequence is the attempt number in the video ad list, or the ad's position on the splash;
     * position1, position2 and clickType are the network's own values.
     */
    public void report(String event, String page, String action, String source, int spaceId,
                       String uniqueness, long requestTime, long adId, String codeId, String adName,
                       String showType, String adSpaceName, int sequence, String errorCode,
                       String errorMsg, String extraMessage, Object position1, Object position2,
                       Object clickType, long totalBytes, String filePath, String appName) {
        track(event, FIELDS, page, action, source, spaceId, uniqueness, requestTime, adId, codeId,
                adName, showType, adSpaceName, sequence, errorCode, errorMsg, extraMessage,
                position1, position2, clickType, totalBytes, filePath, appName);
    }

    /**
     * Sends the event with each non-null value under the field name at its position.
     */
    public static void track(String event, String[] fields, Object... values) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i++) {
                properties.put(fields[i], values[i]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
