/*
 * Gathers the app's shared string constants into nested interfaces, so other code can refer to
 * preference keys, event names, dialog and data keys, network addresses, request field names,
 * storage paths and the package name by one name each. Every field is implicitly public, static
 * and final. The literal-valued fields are compile-time constants that get copied into the code
 * using them, so changing one needs those callers recompiled. The Path fields are instead built
 * once, when Path is first initialized, from the external storage directory that the Android
 * Environment reports.
 */
package main.java.com.zbzhi.global;

import android.os.Environment;

import java.io.File;

public interface Constants {

    /**
     * SharedPreferences的键
     */
    interface SharedPreferencesKey {
        /**
         * Saved values are found again only by the same string, so renaming a key here leaves data
         * stored under the old key unread.
         */
        String STEP_TARGET_KEY = "key_step_target";
        String FIRST_SETTING_KEY = "key_first_setting";
        String IS_FIRST_START_KEY = "key_isfirststart";
        String IS_FIRST_STEP_KEY = "key_isfirststep";
        String CHANNEL_BLOCKED_KEY = "key_is_channel_Blocked";
        String USER_DEFINITION_KEY = "key_user_definition";
        String OLD_POST_TIME_KEY = "key_old_post_time";
        String KEEP_UP_TIMES_KEY = "key_keepup_times";
        String OFFLINE_DIALOG_TIMES_KEY = "key_offline_dialog_times";
        String RANDOM_INFO_KEY = "key_randominfo";
        String TODAY_FIRST_LAUNCH_TIME_KEY = "key_today_fst_launchtime";
        String TODAY_FIRST_LAUNCH_TIME2_KEY = "key_today_fst_launchtime2";
        String CURRENT_TIME_KEY = "key_current_time";
        String STEP_KEY = "key_step";
        String STEP_INDICATOR_DAY_TIME_KEY = "key_stepindicatordaytime";
        String WEB_DIALOG_QUEUE_KEY = "key_web_dialogqueue";
        String CAR_LIFE_CITY_NAME_PREF = "carlife_cityname";
        String CAR_LIFE_CURRENT_CITY_NAME_PREF = "carlife_cur_cityname";
        String CAR_LIFE_GPS_CITY_NAME_PREF = "carlife_gps_cityname";
        String CAR_LIFE_LAT_LNG_PREF = "carlife_latlng";
        String ACCOUNT_DATA_PREF = "account_data";
        String ACCOUNT_USER_INFO_PREF = "account_userino";
        String ACCOUNT_TOKEN_PREF = "account_token";
        String PHONE_TOKEN_PREF = "phone_token";
        String PHONE_NUM_PREF = "phone_num";
        String CONFIG_PREF_NAME = "config";
        String CONFIG_CITY_CODE_PREF = "config_citycode";
        String CONFIG_GPS_CITY_CODE_PREF = "config_gps_citycode";
        String CONFIG_CURRENT_VERSION_CODE_PREF = "config_cur_ver_code";
        String CONFIG_LAST_VERSION_CODE_PREF = "config_last_ver_code";
        String CONFIG_START_COUNT_PREF = "config_start_count";
        String CONFIG_LAST_RATE_SHOW_TIME_PREF = "config_last_show_rate_time";
        String CONFIG_HAS_RATED_PREF = "config_has_rated";
        String CONFIG_SURVIVE_PREF = "config_survive";
        String CONFIG_LOAN_HOME_PREF = "config_loan_home";
        String CONFIG_IS_FIRST_PREF = "config_is_first";
        String SETTING_KEY = "key_setting";
        String RESIDENT_NOTIFICATION_KEY = "key_resident_notification";
        String SWITCH_RESIDENT_KEY = "key_switch_resident";
        String UPDATE_APP_PREF_NAME = "update_app_sp_name";
        String IS_TODAY_KEY = "is_tody";
        String PUSH_SWITCH_NOTIFICATION_KEY = "key_push_switch_notification";
    }

    /**
     * 登录类型
     */
    interface loginType {
        /**
         * These event names are plain strings, so nothing checks at compile time that a sender and
         * a receiver use the same one.
         */
        String WX_AUTH_SUCCESS_EVENT = "sdhWxAuthSuccess";
        String WX_AUTH_FAIL_EVENT = "sdhWxAuthFail";
        String WX_SHARE_SUCCESS_EVENT = "sdhWxShareSuccess";
        String WX_SHARE_FAILED_EVENT = "sdhWxShareFailed";
    }

    /**
     * 友盟
     */
    interface UmengServiceName {
        String UMENG_SHARE_SERVICE = "com.umeng.share";
        String UMENG_LOGIN_SERVICE = "com.umeng.login";
    }

    /**
     * 对话框类型表示的键
     */
    interface DialogType {
        String DIALOG_QUEUE_KEY = "dialog_queue";
        String DIALOG_WEB_TAG_KEY = "dialog_web_tag";
        String CLOSE_DIALOG_ACTION = "close_dialog";
    }

    /**
     * LiveData的键
     */
    interface LiVEDATA_KEY {
        String TAB_CHANGE_KEY = "tab_change";
        String TIMER_SHOW_KEY = "timer_show";
    }

    /**
     * 网络请求相关常量
     */
    interface Net {
        /**
         * Both base URLs end with a slash, while the GraphQL endpoints below are complete
         * addresses without one.
         */
        String BASE_URL = "https://api.example/";
        String TEST_BASE_URL = "http://test.api.example/";
        /**
         * The timeout is kept as a String, so code needing a number must parse it, for example
         * Integer.parseInt gives 30.
         */
        String TIMEOUT_SECONDS = "30";
        String SENSORS_ANALYTICS_URL = "https://analytics.example/sa?project=demo";
        String DEV_GRAPHQL_URL = "http://dev.graphql-one.example/graphql";
        String GRAPHQL_URL = "https://graphql-one.example/graphql";
        String DEV_CAESAR_GRAPHQL_URL = "http://dev.graphql-two.example/graphql";
        String CAESAR_GRAPHQL_URL = "https://graphql-two.example/graphql";
    }

    /**
     * 网络传参常量
     */

    interface NetKey {
        String PHEAD_KEY = "phead";
        String DATA_KEY = "data";
        String ID_KEY = "id";
    }

    /**
     * 路径
     */
    interface Path {
        /* 内置SD卡目录 */
        String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

        /* APP储存根目录 */
        String APP_DIR_PATH = EXTERNAL_STORAGE_PATH + File.separator + "LoanHome_BuBuYouQian";

        /* 缓存文件夹 */
        String CACHE_DIR_PATH = APP_DIR_PATH + File.separator + "cache";

        /* 图片文件夹 */
        String IMAGES_DIR_PATH = APP_DIR_PATH + File.separator + "images";

        /* 扫描识别时使用 */
        String IMAGES_SCAN_DIR_PATH = APP_DIR_PATH + File.separator + "images_scan";

        /* 相机拍的照片 */
        String CAMERA_IMAGES_DIR_NAME = "camera_images";
        /**
         * The qualified name reads the same field as the bare CAMERA_IMAGES_DIR_NAME would. With a
         * storage root of /storage/emulated/0 this yields
         * /storage/emulated/0/LoanHome_BuBuYouQian/camera_images.
         */
        String CAMERA_IMAGES_PATH = APP_DIR_PATH + File.separator + Constants.Path.CAMERA_IMAGES_DIR_NAME;

        /* APP私有下载路径 */
        String DOWNLOADS_SUBPATH = "LoanHome" + File.separator + "downloads";
        /**
         * Unlike the folders above, this one hangs off the storage root rather than APP_DIR_PATH,
         * and DOWNLOADS_SUBPATH adds two levels. With root /sdcard it becomes
         * /sdcard/LoanHome/downloads.
         */
        String DOWNLOADS_PATH = EXTERNAL_STORAGE_PATH + File.separator + DOWNLOADS_SUBPATH;

        /* 系统默认下载路径 */
        String SYSTEM_DOWNLOAD_PATH = EXTERNAL_STORAGE_PATH + File.separator + "Download";

        /**
         * Fields initialize in textual order, and a simple-name forward reference in an
         * initializer does not compile, so the root and APP_DIR_PATH must stay declared above
         * everything built from them. The three log entries name text files directly in the app
         * folder, while LOG_DIR_PATH names a subfolder.
         */
        String SPORT_TEST_LOG_PATH = APP_DIR_PATH + File.separator + "sporttest.txt";
        String NET_LOG_PATH = APP_DIR_PATH + File.separator + "netlog.txt";
        String EXEC_LOG_PATH = APP_DIR_PATH + File.separator + "excutelog.txt";
        String LOG_DIR_PATH = APP_DIR_PATH + File.separator + "log";
    }

    interface ApplicationId {
        /**
         * Kept as a literal rather than read from the running app, so it does not follow a change
         * to the app's actual package.
         */
        String PACKAGE_NAME = "com.example.app";
    }
}
