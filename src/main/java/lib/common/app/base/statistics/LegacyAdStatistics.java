package lib.common.app.base.statistics;

/**
 * The older ad report of the video ads, every field as text: like AdStatistics, each report is
 * one analytics event named by its event type, carrying the fields given.
 */
public class LegacyAdStatistics {
    public static LegacyAdStatistics instance = new LegacyAdStatistics();

    public static final String[] FIELDS = {"page", "action", "source", "task_code", "uu_id",
            "space_id", "ad_id", "show_type", "reserved1", "result_code", "request_time",
            "create_time", "error_msg", "reserved2", "own_id", "ad_name", "ad_space_name"};

    public static LegacyAdStatistics getInstance() {
        return instance;
    }

    /**
     * resultCode is the error code of a failure, or "1"/"0" for a download or install result.
     */
    public void report(String event, String page, String action, String source, String taskCode,
                       String uuId, String spaceId, String adId, String showType, String reserved1,
                       String resultCode, String requestTime, String createTime, String errorMsg,
                       String reserved2, String ownId, String adName, String adSpaceName) {
        AdStatistics.track(event, FIELDS, page, action, source, taskCode, uuId, spaceId, adId,
                showType, reserved1, resultCode, requestTime, createTime, errorMsg, reserved2,
                ownId, adName, adSpaceName);
    }
}
