/*
 * Holds the request addresses the reward client uses. The nested WebUrls picks between a test and
 * a production host for each full web address or launch descriptor, while the outer constants are
 * relative service paths with no host. Each WebUrls value calls AppSwitch.isTestEnvironment()
 * once, when WebUrls is first initialized, so the environment chosen then stays fixed for the life
 * of the loaded class. The outer paths are compile-time constants, which Java inlines into the
 * classes that use them, so editing one means recompiling those callers too.
 */
package app.reward.api;

import app.common.core.util.config.AppSwitch;

/**
 * Only groups constants. WebUrls is a static nested class, so its environment-dependent values are
 * initialized separately from the plain paths below.
 */
public class ApiPaths {
    /**
     * These fields are not compile-time constants, because each initializer calls a method. Other
     * classes therefore read them at run time, and they are computed once, in declaration order,
     * when WebUrls is first touched. They keep whatever the switch returned at that moment, even
     * if the switch changes later.
     */
    public static class WebUrls {

        /**
         * Each field follows the same pattern: the first branch of the conditional holds the test
         * address and the second holds production. A new entry needs both branches with the same
         * query parameters, or the two environments will request different things.
         */
        public static final String AWARD_POP_URL = AppSwitch.isTestEnvironment() ?
                "http://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=award_pop&isapp=1&prdId=8022" :
                "http://rewardapi.example/bookkeeping_service/common?appid=3&funname=award_pop&isapp=1&prdId=8022";

        /**
         * The funname query value selects what the common bookkeeping endpoint serves. Only some
         * entries add isapp, prdId or service, so copy a sibling's query string exactly when
         * adding a similar address.
         */
        public static final String WHEEL_RULE_URL = AppSwitch.isTestEnvironment() ?
                "http://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=wheel_rule" :
                "http://rewardapi.example/bookkeeping_service/common?appid=3&funname=wheel_rule";
        /**
         * Here funname holds a slash-separated value and service=cash-game is appended, unlike the
         * rule pages. The slashes sit unescaped inside the query value.
         */
        public static final String TURNTABLE_INFO_URL = AppSwitch.isTestEnvironment() ?
                "http://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game" :
                "http://rewardapi.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game";

        /**
         * The agreement and privacy pages come in two forms: this one on the portal host, and an
         * _M_URL twin with the same page path on the shop mobile host. Choosing between them is
         * left to the caller.
         */
        public static final String USER_AGREEMENT_URL = AppSwitch.isTestEnvironment() ?
                "https://dev.portal.example/pages/userAgreement/index" :
                "https://portal.example/pages/userAgreement/index";
        public static final String USER_AGREEMENT_M_URL = AppSwitch.isTestEnvironment() ?
                "https://m.dev.shop.example/pages/userAgreement/index" :
                "https://m.shop.example/pages/userAgreement/index";

        public static final String CUSTOMER_SERVICE_URL = AppSwitch.isTestEnvironment() ?
                "https://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=customer_service" :
                "https://rewardapi.example/bookkeeping_service/common?appid=3&funname=customer_service";

        public static final String PRIVACY_AGREEMENT_URL = AppSwitch.isTestEnvironment() ?
                "https://dev.portal.example/pages/privacyAgreement/index" :
                "https://portal.example/pages/privacyAgreement/index";
        public static final String PRIVACY_AGREEMENT_M_URL = AppSwitch.isTestEnvironment() ?
                "https://m.dev.shop.example/pages/privacyAgreement/index" :
                "https://m.shop.example/pages/privacyAgreement/index";

        public static final String GUESS_RULE_URL = AppSwitch.isTestEnvironment() ?
                "http://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=guess_rule" :
                "http://rewardapi.example/bookkeeping_service/common?appid=3&funname=guess_rule";

        public static final String GUESS_IDIOM_INFO_URL = AppSwitch.isTestEnvironment() ?
                "http://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game" :
                "http://rewardapi.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game";

        public static final String DOUBLE_EGG_URL = AppSwitch.isTestEnvironment() ?
                "https://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=double-egg" :
                "https://rewardapi.example/bookkeeping_service/common?appid=3&funname=double-egg";

        /**
         * The dialog type is fixed inside the query string. Requesting a different type means
         * another constant or rewriting the string, not appending a parameter.
         */
        public static final String COMMON_REWARD_POP_URL = AppSwitch.isTestEnvironment() ?
                "https://test.rewardapi.example/bookkeeping_service/common?appid=3&funname=commom_reward_pop&showdialogtype=RECORD-GUIDE-0&isapp=1" :
                "https://rewardapi.example/bookkeeping_service/common?appid=3&funname=commom_reward_pop&showdialogtype=RECORD-GUIDE-0&isapp=1";

        /**
         * Launch descriptors are JSON text, not addresses. The launch key names a web-view action,
         * and launchParams carries the page address in htmlUrl plus title and display flags. The
         * title is written with Unicode escapes, which Java turns into characters at compile time.
         * Between the two branches only htmlUrl differs.
         */
        public static final String RED_PAGE_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":true,\"title\":\"\u5206\u7ea2\u9875\",\"htmlUrl\":\"https://dev.portal.example/pages/login/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":false}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":true,\"title\":\"\u5206\u7ea2\u9875\",\"htmlUrl\":\"https://portal.example/pages/login/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":false}}";
        /**
         * Unlike the page above, isTitleBarImmerse is false here and the page is on the shop
         * mobile host. A hand edit must keep every inner quote escaped, or the text stops being
         * valid JSON.
         */
        public static final String LOGIN_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u767b\u5f55\",\"htmlUrl\":\"https://m.dev.shop.example/pages/login/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":false}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u767b\u5f55\",\"htmlUrl\":\"https://m.shop.example/pages/login/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":false}}";
        /**
         * Here showToolbar is true, and the support page is selected by the web_plugin_id query
         * value. This entry and the next differ only in that value.
         */
        public static final String CUSTOMER_SERVICE_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u5ba2\u670d\u4e2d\u5fc3\",\"htmlUrl\":\"https://support.example/im_client/?web_plugin_id=WEB_PLUGIN_ID_1\",\"withHead\":1,\"showToolbar\":true,\"showTitle\":false}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u5ba2\u670d\u4e2d\u5fc3\",\"htmlUrl\":\"https://support.example/im_client/?web_plugin_id=WEB_PLUGIN_ID_1\",\"withHead\":1,\"showToolbar\":true,\"showTitle\":false}}";
        public static final String CUSTOMER_SERVICE_2_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u5ba2\u670d\u4e2d\u5fc3\",\"htmlUrl\":\"https://support.example/im_client/?web_plugin_id=WEB_PLUGIN_ID_2\",\"withHead\":1,\"showToolbar\":true,\"showTitle\":false}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u5ba2\u670d\u4e2d\u5fc3\",\"htmlUrl\":\"https://support.example/im_client/?web_plugin_id=WEB_PLUGIN_ID_2\",\"withHead\":1,\"showToolbar\":true,\"showTitle\":false}}";
        /**
         * The wallet and task-cash descriptors set showTitle to true. Each has an _M_ twin that
         * points the same page path at the shop mobile host instead of the portal host.
         */
        public static final String WALLET_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u6211\u7684\u8fd4\u73b0\",\"htmlUrl\":\"https://dev.portal.example/pages/version/wallet/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u6211\u7684\u8fd4\u73b0\",\"htmlUrl\":\"https://portal.example/pages/version/wallet/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}";
        public static final String TASK_CASH_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u4efb\u52a1\u73b0\u91d1\",\"htmlUrl\":\"https://dev.portal.example/pages/WithdrawalPage/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u4efb\u52a1\u73b0\u91d1\",\"htmlUrl\":\"https://portal.example/pages/WithdrawalPage/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}";
        public static final String WALLET_M_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u6211\u7684\u8fd4\u73b0\",\"htmlUrl\":\"https://m.dev.shop.example/pages/version/wallet/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u6211\u7684\u8fd4\u73b0\",\"htmlUrl\":\"https://m.shop.example/pages/version/wallet/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}";
        public static final String TASK_CASH_M_LAUNCH_JSON = AppSwitch.isTestEnvironment() ?
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u4efb\u52a1\u73b0\u91d1\",\"htmlUrl\":\"https://m.dev.shop.example/pages/WithdrawalPage/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}" :
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"isTitleBarImmerse\":false,\"title\":\"\u4efb\u52a1\u73b0\u91d1\",\"htmlUrl\":\"https://m.shop.example/pages/WithdrawalPage/index\",\"withHead\":1,\"showToolbar\":false,\"showTitle\":true}}";
    }

    /**
     * From here on, values are relative paths that start with a slash and carry no host or
     * environment choice. They must be joined to a base address before use.
     */
    public static final String LOG_PATH = "/log";
    public static final String VERSION_CHECK_UPDATE_PATH = "/version/check-update";
    public static final String UPDATE_PATH = "/update";

    public static final String CONFIG_URL_PATH = "/config/url";
    public static final String USER_ACTIVATE_PATH = "/user/activate";
    public static final String USER_ACTIVATE_EVERY_PATH = "/user/activate/every";
    public static final String TONGWAN_ADD_PATH = "/config/tongwan-add";

    public static final String CHANNEL_BLOCKED_SWITCH_PATH = "/switch/is-channel-blocked";
    public static final String SCREEN_LOCK_SWITCH_PATH = "/switch/is-screen-lock-open";

    /**
     * Ends with a slash, as do EXPORTATIONS_PATH, AD_GET_OWN_PATH and AD_CLICK_PATH. A segment
     * appended directly therefore forms a complete path, and adding another slash would produce a
     * doubled one.
     */
    public static final String USER_DEFINITION_CONFIG_PATH = "/config/user-definition/";

    public static final String NOTICE_PERMANENT_PATH = "/notice/permanent";

    public static final String TAOBAO_ACTION_PATH = "/config/taobao/action";
    public static final String DOUBLE_PRIVILEGE_INFO_PATH = "/double-privilege/info";

    public static final String NEW_USER_GUIDE_PATH = "/new-user-guide/get";

    public static final String NEWBIE_BONUS_PATH = "/newbie-bonus";
    public static final String NEWBIE_BONUS_SKIP_PATH = "/newbie-bonus/skip";

    public static final String BENEFITS_CENTER_FIRST_PATH = "/benefits-center/first";

    public static final String AD_ACTIVE_PATH = "/ad/active";
    public static final String BONUS_PATH = "/bonus";

    public static final String WECHAT_BINDING_PATH = "/user/wechat/binding";
    public static final String WECHAT_PATH = "/user/wechat";
    public static final String LOGIN_SWITCH_PATH = "/user/login/switch";

    public static final String BONUS_CALLBACK_PATH = "/bonus/callback";
    public static final String EXPORTATIONS_TAB_PATH = "/exportations/tab";
    public static final String EXPORTATIONS_PATH = "/exportations/";
    /**
     * These two spell out EXPORTATIONS_PATH plus a fixed name in full rather than building it from
     * that constant. A change to the prefix must be repeated here.
     */
    public static final String MAIN_EGG_PATH = "/exportations/main_egg";
    public static final String CHART_FLOAT_PATH= "/exportations/chart_float";

    public static final String EXPORTATIONS_TEST_PATH = "/exportations/test";
    public static final String BONUS_CHECK_PATH = "/bonus/check";
    public static final String AD_GET_PATH = "/ad/get";
    public static final String AD_GET_OWN_PATH = "/ad/get/own/";
    public static final String AD_CLICK_PATH = "/ad/click/";

    // 体育任务
    public static final String SPORT_INDEX_PATH = "/sport/index/v2";
    public static final String SPORT_GUIDE_PATH = "/sport/guide";
    public static final String SPORT_POPUP_PATH = "/sport/popup";
    public static final String SPORT_POPUP_STAGE_PATH = "/sport/popup/stage";
    public static final String SPORT_POPUP_STEP_PATH = "/sport/popup/step";

    /**
     * These three sport entries live under the exportations prefix, not under /sport like the
     * other sport paths. Moving the sport paths to a new prefix must not sweep these along.
     */
    public static final String SPORT_ICON_PATH = "/exportations/sport_icon";
    public static final String SPORT_HOT_ACTIVITY_PATH = "/exportations/sport_hot_activity";
    public static final String SPORT_RECOMMEND_PATH = "/exportations/sport_recommend";
    public static final String SPORT_RANDOM_PATH = "/sport/random";
}
