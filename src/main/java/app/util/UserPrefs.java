/*
 * Reads and writes small app settings in Android SharedPreferences. Each getter returns a fixed
 * default when its key has never been written. The values are spread over several named preference
 * files: "data_html" holds page addresses, "data_user_info" holds user, ad, device, channel and
 * lock values, and "data_taobao" holds the authorization flag. "key_setting" and
 * "key_first_setting" hold flags and times under literal key strings, "badge" is opened through a
 * caller-supplied Context, and a string map is handed to MapPrefs. Every setter ends with apply(),
 * so a getter called right afterwards in the same process already sees the new value, while the
 * disk write happens later and reports no failure.
 */
package app.util;

import android.content.Context;

import java.util.Map;

import app.main.core.data.store.MapPrefs;
import app.reward.api.ApiPaths;

import main.java.com.product.bearbill.StarbabaApplication;

public class UserPrefs {
    /**
     * Names a preference file, not a key. Only isConfigIsFirst and setConfigIsFirst open it, and
     * they do so through the Context they are given rather than the application instance.
     */
    public static final String BADGE_PREFS = "badge";

    /**
     * Stored in the BADGE_PREFS file and read with a default of true, so it reads true until
     * setConfigIsFirst(context, false) has run.
     */
    public static final String CONFIG_IS_FIRST_KEY = "config_is_first";
    public static final String CONFIG_FLAG_FANLI_KEY = "config_flag_fanli";

    /**
     * 淘宝授权成功标识符
     */
    public static final String TAOBAO_DATA_PREFS = "data_taobao";
    /**
     * Lives in TAOBAO_DATA_PREFS. isAuthSuccess defaults to true, so a device that never stored
     * the flag reads as authorized.
     */
    public static final String AUTH_SUCCESS_KEY = "is_auth_success";

    /**
     * 用户信息存储
     */
    public static final String USER_INFO_PREFS = "data_user_info";
    /**
     * Read and written with getInt/putInt in USER_INFO_PREFS, with a default of 0.
     */
    public static final String PRODUCT_GROUP_KEY = "productGroup";

    /**
     * The stored key strings, not the constant names, identify saved values, so changing one of
     * these strings leaves values written under the old string unreadable. Each key must also be
     * read with the same type it was written with, because SharedPreferences throws
     * ClassCastException when, for example, an int key is read with getBoolean.
     */
    public static final String HAS_REDBAG_KEY = "key_has_redbag";
    public static final String REDBAG_UUID_KEY = "key_redbag_uudi";
    public static final String PLAN_ID_KEY = "planId";
    public static final String CAMPAIGN_ID_KEY = "campaignId";
    public static final String CREATIVE_ID_KEY = "creativeId";
    /**
     * Stored as an int with a default of -1, so an unset ad id reads differently from a stored 0.
     */
    public static final String AD_ID_KEY = "ad_id";
    public static final String FIRST_BILL_KEY = "is_first_bill";
    public static final String OPEN_NOTIFICATION_KEY = "is_open_notification";
    public static final String FINISH_NEW_GUIDE_KEY = "is_finish_new_guid";
    public static final String LOAD_MAIN_TAB_KEY = "is_load_main_tab";
    public static final String NEW_PHONE_KEY = "is_new_phone";
    /**
     * Kept as a string in USER_INFO_PREFS, with "" as the default.
     */
    public static final String OAID_KEY = "oaid";

    /**
     * 渠道统计存储
     */
    public static final String CHANNEL_ACTIVITY_KEY = "channel_activity";
    /**
     * The channel keys all live in USER_INFO_PREFS. CHANNEL_ACTIVITY_KEY holds a string; the
     * agent, group, secondary group and both before-channel keys hold ints that default to 0.
     */
    public static final String CHANNEL_AGENT_KEY = "channel_agent";
    public static final String CHANNEL_GROUP_KEY = "channel_group";
    public static final String CHANNEL_SECONDARY_GROUP_KEY = "channel_secondary_group";
    public static final String BEFORE_CHANNEL_KEY = "before_channel";
    /**
     * A separate key from BEFORE_CHANNEL_KEY, so setBeforeChannel and setCurrentBeforeChannel
     * never overwrite each other.
     */
    public static final String CURRENT_BEFORE_CHANNEL_KEY = "CURRENTBEFORECHANNEL";
    public static final String FIRST_CHANNEL_KEY = "firstChannel";

    /**
     * 抽奖功能
     */
    public static final String TURNTABLE_TOP_URL_KEY = "turntableTopUrl";
    /**
     * Both turntable keys and both guess-idiom keys are stored in HTML_DATA_PREFS, and each getter
     * falls back to a different ApiPaths.WebUrls constant.
     */
    public static final String TURNTABLE_FLOOR_URL_KEY = "turntableFloorUrl";

    /**
     * 猜成语功能
     */
    public static final String GUESS_IDIOM_TOP_URL_KEY = "guessIdiomTopUrl";
    public static final String GUESS_IDIOM_FLOOR_URL_KEY = "guessIdiomFloorUrl";

    /**
     * Also stored in HTML_DATA_PREFS, not USER_INFO_PREFS, with ApiPaths.WebUrls.AWARD_POP_URL as
     * its default.
     */
    public static final String BONUS_POP_KEY = "bonusPop";

    /**
     * HTML链接存储
     */
    public static final String HTML_DATA_PREFS = "data_html";
    /**
     * The one HTML_DATA_PREFS key whose getter defaults to null rather than to an address.
     */
    public static final String DESTINATION_ACTION_KEY = "destination_action";

    /**
     * The device flags in USER_INFO_PREFS all default to false when read.
     */
    public static final String DEVICE_HAS_REQUEST_KEY = "deviceHasRequest";
    public static final String DEVICE_GLOBAL_NEW_USER_KEY = "deviceGlobalNewUser";
    public static final String DEVICE_PRODUCT_GROUP_NEW_USER_KEY = "deviceProductGroupNewUser";
    public static final String DEVICE_PRODUCT_NEW_USER_KEY = "deviceProductNewUser";

    /**
     * Both lock keys default to true when read, so a fresh install reports locked until a setter
     * stores false.
     */
    public static final String SWITCH_LOCK_KEY = "key_switch_lock";
    public static final String SERVER_SWITCH_LOCK_KEY = "key_server_switch_lock";

    public static final String TIME_WINDOWS_COUNT_KEY = "key_time_windows_count";



    /**
     * Returns the stored address, or ApiPaths.WebUrls.TURNTABLE_INFO_URL when none is stored.
     * Passing null to setTurntableTopUrl removes the key, so the default comes back.
     */
    public static String getTurntableTopUrl() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(TURNTABLE_TOP_URL_KEY,
                        ApiPaths.WebUrls.TURNTABLE_INFO_URL);
    }

    /**
     * Falls back to ApiPaths.WebUrls.WHEEL_RULE_URL when no floor address is stored.
     */
    public static String getTurntableFloorUrl() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(TURNTABLE_FLOOR_URL_KEY,
                        ApiPaths.WebUrls.WHEEL_RULE_URL);
    }

    /**
     * Falls back to ApiPaths.WebUrls.GUESS_IDIOM_INFO_URL when no address is stored.
     */
    public static String getGuessIdiomTopUrl() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(GUESS_IDIOM_TOP_URL_KEY,
                        ApiPaths.WebUrls.GUESS_IDIOM_INFO_URL);
    }

    public static String getGuessIdiomFloorUrl() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(GUESS_IDIOM_FLOOR_URL_KEY,
                        ApiPaths.WebUrls.GUESS_RULE_URL);
    }

    /**
     * Returns null when nothing has been stored, or after setDestinationAction(null), so callers
     * must handle null.
     */
    public static String getDestinationAction() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(DESTINATION_ACTION_KEY, null);
    }

    public static String getBonusPop() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .getString(BONUS_POP_KEY,
                        ApiPaths.WebUrls.AWARD_POP_URL);
    }

    /**
     * Returns "" when unset, so an empty string cannot be told apart from a stored empty id.
     */
    public static String getPlanId() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(PLAN_ID_KEY, "");
    }

    public static String getCampaignId() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(CAMPAIGN_ID_KEY, "");
    }

    public static String getCreativeId() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(CREATIVE_ID_KEY, "");
    }

    /**
     * Returns -1 when unset. A stored -1 reads the same as an unset value.
     */
    public static int getAdId() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(AD_ID_KEY, -1);
    }

    public static boolean isDeviceHasRequest() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(DEVICE_HAS_REQUEST_KEY, false);
    }

    public static boolean isDeviceGlobalNewUser() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(DEVICE_GLOBAL_NEW_USER_KEY, false);
    }

    public static boolean isDeviceProductGroupNewUser() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(DEVICE_PRODUCT_GROUP_NEW_USER_KEY, false);
    }

    /**
     * Returns 0 when unset.
     */
    public static int getProductGroup() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(PRODUCT_GROUP_KEY, 0);
    }

    public static boolean isFinishNewGuide() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(FINISH_NEW_GUIDE_KEY, false);
    }

    public static boolean isFirstBill() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(FIRST_BILL_KEY, false);
    }

    public static boolean isLoadMainTab() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(LOAD_MAIN_TAB_KEY, false);
    }

    public static boolean isNewPhone() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(NEW_PHONE_KEY, false);
    }

    public static boolean isOpenNotification() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(OPEN_NOTIFICATION_KEY, false);
    }

    /**
     * Defaults to false. This is separate from getRedbagUuid, which reads its own key and can hold
     * a value while this flag is false.
     */
    public static boolean hasRedbag() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(HAS_REDBAG_KEY, false);
    }

    public static String getRedbagUuid() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(REDBAG_UUID_KEY, "");
    }

    /**
     * Returns 0 when unset, so a stored 0 and a missing value look alike.
     */
    public static int getFirstChannel() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(FIRST_CHANNEL_KEY, 0);
    }

    public static int getCurrentBeforeChannel() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(CURRENT_BEFORE_CHANNEL_KEY, 0);
    }

    /**
     * Returns "" until setOaid stores a value.
     */
    public static String getOaid() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(OAID_KEY, "");
    }


    /**
     * apply() updates the in-memory copy at once and writes to disk later. A null argument removes
     * the key, so getTurntableTopUrl then returns its default again.
     */
    public static void setTurntableTopUrl(String turntableTopUrl) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(TURNTABLE_TOP_URL_KEY, turntableTopUrl)
                .apply();
    }

    public static void setTurntableFloorUrl(String turntableFloorUrl) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(TURNTABLE_FLOOR_URL_KEY, turntableFloorUrl)
                .apply();
    }

    public static void setGuessIdiomTopUrl(String guessIdiomTopUrl) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(GUESS_IDIOM_TOP_URL_KEY, guessIdiomTopUrl)
                .apply();
    }

    public static void setGuessIdiomFloorUrl(String guessIdiomFloorUrl) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(GUESS_IDIOM_FLOOR_URL_KEY, guessIdiomFloorUrl)
                .apply();
    }

    /**
     * Storing null removes the key, after which getDestinationAction returns null.
     */
    public static void setDestinationAction(String destinationAction) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(DESTINATION_ACTION_KEY, destinationAction)
                .apply();
    }

    /**
     * Writes to HTML_DATA_PREFS, the same file getBonusPop reads. Storing null restores the
     * AWARD_POP_URL default.
     */
    public static void setBonusPop(String bonusPop) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(HTML_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(BONUS_POP_KEY, bonusPop)
                .apply();
    }

    /**
     * Stored null removes the key, so getPlanId then returns "".
     */
    public static void setPlanId(String planId) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(PLAN_ID_KEY, planId)
                .apply();
    }

    public static void setCampaignId(String campaignId) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(CAMPAIGN_ID_KEY, campaignId)
                .apply();
    }

    public static void setCreativeId(String creativeId) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(CREATIVE_ID_KEY, creativeId)
                .apply();
    }

    /**
     * Storing -1 makes getAdId indistinguishable from the never-set case.
     */
    public static void setAdId(int adId) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(AD_ID_KEY, adId)
                .apply();
    }

    /**
     * Sets the flag that isDeviceHasRequest reads from USER_INFO_PREFS.
     */
    public static void setDeviceHasRequest(boolean requested) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(DEVICE_HAS_REQUEST_KEY, requested)
                .apply();
    }

    public static void setDeviceGlobalNewUser(boolean globalNewUser) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(DEVICE_GLOBAL_NEW_USER_KEY, globalNewUser)
                .apply();
    }

    public static void setDeviceProductGroupNewUser(boolean productGroupNewUser) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(DEVICE_PRODUCT_GROUP_NEW_USER_KEY, productGroupNewUser)
                .apply();
    }

    /**
     * Defaults to false, like the other device flags.
     */
    public static boolean isDeviceProductNewUser() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(DEVICE_PRODUCT_NEW_USER_KEY, false);
    }

    public static void setDeviceProductNewUser(boolean productNewUser) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(DEVICE_PRODUCT_NEW_USER_KEY, productNewUser)
                .apply();
    }

    /**
     * Stores the int that getProductGroup returns, with 0 as its default.
     */
    public static void setProductGroup(int productGroup) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(PRODUCT_GROUP_KEY, productGroup)
                .apply();
    }

    public static void setFinishNewGuide(boolean finishNewGuide) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FINISH_NEW_GUIDE_KEY, finishNewGuide)
                .apply();
    }

    public static void setFirstBill(boolean firstBill) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FIRST_BILL_KEY, firstBill)
                .apply();
    }

    public static void setLoadMainTab(boolean loadMainTab) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(LOAD_MAIN_TAB_KEY, loadMainTab)
                .apply();
    }

    public static void setNewPhone(boolean newPhone) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(NEW_PHONE_KEY, newPhone)
                .apply();
    }

    public static void setOpenNotification(boolean openNotification) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(OPEN_NOTIFICATION_KEY, openNotification)
                .apply();
    }

    public static void setHasRedbag(boolean hasRedbag) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(HAS_REDBAG_KEY, hasRedbag)
                .apply();
    }

    /**
     * A null uuid removes the key, so getRedbagUuid falls back to "".
     */
    public static void setRedbagUuid(String uuid) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(REDBAG_UUID_KEY, uuid)
                .apply();
    }

    /**
     * Paired with getChannelGroup further down; both use CHANNEL_GROUP_KEY as an int.
     */
    public static void setChannelGroup(int channelGroup) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(CHANNEL_GROUP_KEY, channelGroup)
                .apply();
    }

    /**
     * Paired with getChannelSecondaryGroup, which reads the same int key with a default of 0.
     */
    public static void setChannelSecondaryGroup(int channelSecondaryGroup) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(CHANNEL_SECONDARY_GROUP_KEY, channelSecondaryGroup)
                .apply();
    }

    public static void setFirstChannel(int firstChannel) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(FIRST_CHANNEL_KEY, firstChannel)
                .apply();
    }

    /**
     * Writes CURRENT_BEFORE_CHANNEL_KEY, not BEFORE_CHANNEL_KEY, which setBeforeChannel writes.
     */
    public static void setCurrentBeforeChannel(int currentBeforeChannel) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(CURRENT_BEFORE_CHANNEL_KEY, currentBeforeChannel)
                .apply();
    }

    public static void setOaid(String oaid) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(OAID_KEY, oaid)
                .apply();
    }

    /**
     * 是否已经自定义过渠道
     */
    public static Boolean isUserDefinition() {
        // Uses the "key_setting" file and literal key strings rather than constants. The setter
        // must repeat the same string exactly. The boxed Boolean result is never null here,
        // because getBoolean returns a primitive with a default of false.
        return StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).getBoolean("key_user_definition", false);
    }

    /**
     * Writes the literal key that isUserDefinition reads.
     */
    public static void setUserDefinition(boolean userDefinition) {
        StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).edit().putBoolean("key_user_definition", userDefinition).apply();
    }

    /**
     * 是否被服务器渠道拦截
     */
    public static Boolean isChannelBlocked() {
        // Key strings are case-sensitive, so "key_is_channel_Blocked" must be spelled with the
        // same capital letter in setChannelBlocked.
        return StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).getBoolean("key_is_channel_Blocked", false);
    }

    /**
     * Stores the flag that isChannelBlocked reads, in the "key_setting" file.
     */
    public static void setChannelBlocked(boolean isBlocked) {
        StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).edit().putBoolean("key_is_channel_Blocked", isBlocked).apply();
    }

    /**
     * 上一次的第一次启动时间
     */
    public static long getTodayFirstLaunchTime() {
        // Returns 0L when no time has been stored. Callers can treat 0 as never recorded.
        return StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).getLong("key_today_fst_launchtime", 0L);
    }

    /**
     * Stores under the same literal key that getTodayFirstLaunchTime reads.
     */
    public static void setTodayFirstLaunchTime(long todayFirstLaunchTime) {
        StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).edit().putLong("key_today_fst_launchtime", todayFirstLaunchTime).apply();
    }

    /**
     * 第一次启动时间2
     */
    public static long getTodayFirstLaunchTime2() {
        // Stored under its own key, so it changes independently of getTodayFirstLaunchTime. It
        // also defaults to 0L.
        return StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).getLong("key_today_fst_launchtime2", 0L);
    }

    public static void setTodayFirstLaunchTime2(long todayFirstLaunchTime2) {
        StarbabaApplication.getInstance().getSharedPreferences("key_setting",
                Context.MODE_PRIVATE).edit().putLong("key_today_fst_launchtime2", todayFirstLaunchTime2).apply();
    }

    /**
     * Returns 0 until setChannelAgent stores a value.
     */
    public static int getChannelAgent() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(CHANNEL_AGENT_KEY, 0);
    }

    public static void setChannelAgent(int channelAgent) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(CHANNEL_AGENT_KEY, channelAgent)
                .apply();
    }


    public static int getChannelGroup() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(CHANNEL_GROUP_KEY, 0);
    }


    public static int getChannelSecondaryGroup() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(CHANNEL_SECONDARY_GROUP_KEY, 0);
    }

    /**
     * Writes BEFORE_CHANNEL_KEY as an int. getBeforeChannel reads it back with a default of 0.
     */
    public static void setBeforeChannel(int channel) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(BEFORE_CHANNEL_KEY, channel)
                .apply();
    }

    public static int getBeforeChannel() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getInt(BEFORE_CHANNEL_KEY, 0);
    }

    /**
     * Returns "" when unset. It is the only channel value stored as a string.
     */
    public static String getChannelActivity() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getString(CHANNEL_ACTIVITY_KEY, "");
    }

    public static void setChannelActivity(String channelActivity) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(CHANNEL_ACTIVITY_KEY, channelActivity)
                .apply();
    }

    /**
     * Defaults to true, so only an explicit setAuthSuccess(false) makes this return false.
     */
    public static boolean isAuthSuccess() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(TAOBAO_DATA_PREFS, Context.MODE_PRIVATE)
                .getBoolean(AUTH_SUCCESS_KEY, true);
    }

    /**
     * Writes to TAOBAO_DATA_PREFS, the file isAuthSuccess reads.
     */
    public static void setAuthSuccess(boolean success) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(TAOBAO_DATA_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(AUTH_SUCCESS_KEY, success)
                .apply();
    }

    /**
     * Uses the given context instead of the application instance, so a null context throws
     * NullPointerException. Defaults to true.
     */
    public static boolean isConfigIsFirst(Context context) {
        return context.getSharedPreferences(BADGE_PREFS, Context.MODE_PRIVATE)
                .getBoolean(CONFIG_IS_FIRST_KEY, true);
    }

    /**
     * Must be given a Context of the same app, so that isConfigIsFirst reads the file written
     * here.
     */
    public static void setConfigIsFirst(Context context, boolean isFirst) {
        context.getSharedPreferences(BADGE_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(CONFIG_IS_FIRST_KEY, isFirst)
                .apply();
    }

    /**
     * 是否第一次开启APP
     */
    public static Boolean isFirstStart() {
        // Reads true on a fresh install and stays true until setFirstStart(false) is called. Uses
        // the "key_first_setting" file.
        return StarbabaApplication.getInstance().getSharedPreferences("key_first_setting",
                Context.MODE_PRIVATE).getBoolean("key_isfirststart", true);
    }

    public static void setFirstStart(boolean first) {
        StarbabaApplication.getInstance().getSharedPreferences("key_first_setting",
                Context.MODE_PRIVATE).edit().putBoolean("key_isfirststart", first).apply();
    }

    /**
     * Same file as isFirstStart but a separate key, so the two flags are cleared independently.
     * Defaults to true.
     */
    public static Boolean isFirstStep() {
        return StarbabaApplication.getInstance().getSharedPreferences("key_first_setting",
                Context.MODE_PRIVATE).getBoolean("key_isfirststep", true);
    }

    public static void setFirstStep(boolean first) {
        StarbabaApplication.getInstance().getSharedPreferences("key_first_setting",
                Context.MODE_PRIVATE).edit().putBoolean("key_isfirststep", first).apply();
    }

    /**
     * Writes the flag that isSwitchLock reads. It is separate from the server lock flag.
     */
    public static void setSwitchLock(boolean locked) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(SWITCH_LOCK_KEY, locked)
                .apply();
    }

    /**
     * Defaults to true, so an unset lock reads as locked.
     */
    public static boolean isSwitchLock() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(SWITCH_LOCK_KEY, true);
    }

    public static void setServerSwitchLock(boolean locked) {
        StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(SERVER_SWITCH_LOCK_KEY, locked)
                .apply();
    }

    /**
     * Defaults to true, like isSwitchLock, but under its own key.
     */
    public static boolean isServerSwitchLock() {
        return StarbabaApplication.getInstance()
                .getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)
                .getBoolean(SERVER_SWITCH_LOCK_KEY, true);
    }

    /**
     * Hands the map to MapPrefs under "key_web_dialogqueue", together with the application
     * instance. getWebDialogQueue must use the identical key string to read it back.
     */
    public static void setWebDialogQueue(Map<String, String> stringMap) {
        MapPrefs.putMap(StarbabaApplication.getInstance(), "key_web_dialogqueue", stringMap);
    }

    /**
     * Reads back the map stored by setWebDialogQueue under the same key.
     */
    public static Map<String, String> getWebDialogQueue() {
        return MapPrefs.getMap(StarbabaApplication.getInstance(), "key_web_dialogqueue");
    }

}
