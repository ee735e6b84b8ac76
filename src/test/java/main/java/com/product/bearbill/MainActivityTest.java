/*
 * Drives MainActivity and its X5WebFragment tabs under Robolectric through the WebView shadow, the
 * page's Platform bridge and the activity lifecycle. open() feeds MainTabManager launch_main_tab
 * entries before building the activity, or leaves the shipped tabs. reset() clears the singletons
 * and registered message handlers. Most assertions read what the WebView last loaded, which shows
 * page loads and javascript: calls into the page alike. Others check view visibility, started
 * intents, dialogs and EventBus events.
 */
package main.java.com.product.bearbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zbzhi.caesarcard.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.core.event.code.CodeEvent;
import app.common.core.support.bus.livedata.LiveDataBus;
import app.common.core.util.message.callback.CallbackManagerHolder;
import app.common.core.util.message.callback.MessageIdUtils;
import main.java.com.product.bearbill.fragment.X5WebFragment;
import main.java.com.zbzhi.account.controller.AccountContoller;
import main.java.com.zbzhi.view.component.WebActionBar;
import main.java.com.zbzhi.webview.appinterface.X5WebAppInterface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * HOME is the shipped first tab's page; PAGE serves as htmlUrl for tabs passed to open().
     */
    static final String HOME = "https://m.shop.example/pages/home/index";
    static final String PAGE = "https://page.example/p";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Filled by onCodeEvent only while the test has registered itself on the default EventBus.
     */
    List<CodeEvent> events = new ArrayList<>();

    @Before
    public void reset() {
        // open() only re-inits MainTabManager when tabs are given, so a manager left by an earlier
        // test would otherwise decide the tabs; the handler map is cleared so earlier
        // registrations get no messages.
        MainTabManager.instance = null;
        AccountContoller.instance = null;
        CallbackManagerHolder.manager.handlers.clear();
    }

    @Subscribe
    public void onCodeEvent(CodeEvent event) {
        events.add(event);
    }

    /** Opens the main screen on these tabs (launch params), or on the shipped tabs when none. */
    X5WebFragment open(String... tabs) throws Exception {
        // Each params string becomes {launch: launch_main_tab, launchParams: params}; the tests
        // write params with single quotes, which the org.json parser accepts.
        if (tabs.length > 0) {
            JSONArray array = new JSONArray();
            for (String params : tabs) {
                array.put(new JSONObject().put("launch", "launch_main_tab").put("launchParams", new JSONObject(params)));
            }
            MainTabManager.getInstance().init(array);
        }
        // setup() runs the lifecycle through visible, so the current tab has already begun loading
        // when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity.currentFragment();
    }

    static ShadowWebView web(X5WebFragment tab) {
        return shadowOf((WebView) tab.mContentWebView);
    }

    static X5WebAppInterface platform(X5WebFragment tab) {
        return (X5WebAppInterface) web(tab).getJavascriptInterface("Platform");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabLoadsWithHeadsThenShowsThePageOrTheNoDataView() throws Exception {
        // setup() step by step: the page loads as the tab starts, and onResume() goes to it next.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Stopping after start() shows the state before onResume: the first load is done with its
        // headers and the loading view is up.
        activity = controller.get();
        X5WebFragment tab = activity.currentFragment();
        ShadowWebView web = web(tab);
        assertEquals(HOME, web.getLastLoadedUrl());
        // The first load carries a Referer header and a phead header equal to the bridge's own
        // getPheadJsonString, which includes pkgName.
        assertEquals("https://app-host.example/", web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(platform(tab).getPheadJsonString(), web.getLastAdditionalHttpHeaders().get("phead"));
        assertTrue(new JSONObject(platform(tab).getPheadJsonString()).has("pkgName"));
        assertEquals(View.VISIBLE, tab.mLoadingView.getVisibility());
        // Completing the lifecycle makes the tab call javascript:onResume() in the page.
        controller.postCreate(null).resume().visible();
        assertEquals("javascript:onResume()", web.getLastLoadedUrl());

        WebChromeClient chrome = web.getWebChromeClient();
        // Progress 100 is what hides the loading view and shows the content.
        chrome.onProgressChanged(tab.mContentWebView, 100);
        assertEquals(View.GONE, tab.mLoadingView.getVisibility());
        assertEquals(View.VISIBLE, tab.mContentWebView.getVisibility());

        // An error: the no-data view, whose button loads the page again.
        tab.reloadAll();
        // After reloadAll, an error for the page followed by progress 100 shows the no-data view
        // instead of the content.
        web.getWebViewClient().onReceivedError(tab.mContentWebView, -2, "offline", HOME);
        chrome.onProgressChanged(tab.mContentWebView, 100);
        assertEquals(View.VISIBLE, tab.mCarNoDataView.getVisibility());
        assertEquals(View.GONE, tab.mLoadingView.getVisibility());
        // Loading about:blank first makes the refresh button's effect visible: afterwards HOME is
        // the last URL again and the no-data view is hidden.
        tab.mContentWebView.loadUrl("about:blank");
        tab.mCarNoDataView.findViewById(R.id.no_data_refresh_bt).performClick();
        assertEquals(HOME, web.getLastLoadedUrl());
        assertEquals(View.GONE, tab.mCarNoDataView.getVisibility());

        // No answer for 30 s: the no-data view.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Moving the looper clock 30 s with no finished load also ends in the no-data view, with
        // the loading view hidden.
        assertEquals(View.VISIBLE, tab.mCarNoDataView.getVisibility());
        assertEquals(View.GONE, tab.mLoadingView.getVisibility());

        // The second tab loads its page when it is chosen.
        X5WebFragment mine = activity.mFragments.get(1);
        // Tabs other than the current one load lazily: mHasLoadUrl is false until that tab-bar
        // child is clicked, and then the tab loads its own page.
        assertFalse(mine.mHasLoadUrl);
        ((android.view.ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        assertEquals("https://m.shop.example/pages/mine/index", web(mine).getLastLoadedUrl());
    }

    @Test
    public void postTabSendsPheadMergedIntoPostData() throws Exception {
        // usePost makes the tab load with POST, taking postData as a JSON string field.
        X5WebFragment tab = open("{'tab':'t','htmlUrl':'" + PAGE + "','usePost':true,'postData':'{\"a\":\"b\"}'}");
        List<Object[]> posts = new ArrayList<>();
        // The WebView's provider is wrapped in a proxy that records the arguments of each postUrl
        // call and forwards every call to the original provider, so loading works as before.
        Object provider = ReflectionHelpers.getField(tab.mContentWebView, "mProvider");
        Class<?> type = Class.forName("android.webkit.WebViewProvider");
        ReflectionHelpers.setField(tab.mContentWebView, "mProvider", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[]{type}, (proxy, method, args) -> {
                    if (method.getName().equals("postUrl")) {
                        posts.add(args);
                    }
                    return method.invoke(provider, args);
                }));
        // reload() through the bridge sends the POST again. The body is form-encoded, so it is
        // URL-decoded before the checks: the postData pair appears as a=b, and phead is one more
        // field holding the phead JSON.
        platform(tab).reload();
        assertEquals(PAGE, posts.get(0)[0]);
        String body = URLDecoder.decode(new String((byte[]) posts.get(0)[1], "UTF-8"), "UTF-8");
        assertTrue(body, body.contains("a=b"));
        assertTrue(body, body.contains("phead={\"pkgName\":\"com.example.app\""));
    }

    @Test
    public void bridgeRunsMessagesLoginRefreshLifecycleAndBackKey() throws Exception {
        X5WebFragment tab = open("{'tab':'t','htmlUrl':'" + PAGE + "','title':'T'}");
        ShadowWebView web = web(tab);
        X5WebAppInterface platform = platform(tab);

        // A registered message name maps to a message id; notifying that id calls handleMessage in
        // the page with the name and the JSON once the posted work runs.
        platform.registerMessage("coin_changed");
        CallbackManagerHolder.getManager().notifyCallBackHandler(MessageIdUtils.getMessageId("coin_changed"),
                new JSONObject("{\"n\":1}"));
        idle();
        assertEquals("javascript:handleMessage(\"coin_changed\",{\"n\":1})", web.getLastLoadedUrl());

        // login stores the token on the account controller and reloads the tab's page.
        platform.login("token1", "user1");
        idle();
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("token1", AccountContoller.getInstance().getAccessToken());

        // Pull to refresh, once the page allows it, runs reloadXML(); the page ends it.
        SwipeRefreshLayout swipe = tab.mPullRefreshWebView;
        // Pull to refresh starts disabled until the page calls setPullToRefreshEnable(true).
        assertFalse(swipe.isEnabled());
        platform.setPullToRefreshEnable(true);
        assertTrue(swipe.isEnabled());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Calling the layout's mListener directly, in place of a swipe gesture, is what made the
        // page run reloadXML.
        assertEquals("javascript:reloadXML()", web.getLastLoadedUrl());
        swipe.setRefreshing(true);
        // refreshComplete from the page stops the spinner once the posted work runs.
        platform.refreshComplete();
        idle();
        assertFalse(swipe.isRefreshing());

        // Pausing and resuming the activity are forwarded to the page as javascript:onPause() and
        // javascript:onResume().
        controller.pause();
        assertEquals("javascript:onPause()", web.getLastLoadedUrl());
        controller.resume();
        assertEquals("javascript:onResume()", web.getLastLoadedUrl());

        // While the page intercepts back presses, back only calls javascript:onBackPressed() and
        // the activity stays; once released, back finishes the activity.
        platform.interceptBackPress(true);
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", web.getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        platform.interceptBackPress(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarMenusAndInjectedContentFollowTheTab() throws Exception {
        // The first tab hides its title bar, takes over back presses and asks for CSS and script
        // injection; the second has only a title, so it gets the immerse bar.
        X5WebFragment hidden = open(
                "{'tab':'a','htmlUrl':'" + PAGE + "','showTitle':false,'isTitleBarImmerse':false,"
                        + "'takeOverBackPressed':true,'injectCss':true,'injectJsContent':'https://static.example/x.js'}",
                "{'tab':'b','htmlUrl':'" + PAGE + "','title':'Shop'}");
        assertEquals(View.GONE, hidden.mWebActionBar.getVisibility());
        // takeOverBackPressed in the tab params sends back to the page without any
        // interceptBackPress call.
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", web(hidden).getLastLoadedUrl());

        // Progress 100 injects the CSS file, and onPageFinished then adds a script element whose
        // src is the injectJsContent address.
        web(hidden).getWebChromeClient().onProgressChanged(hidden.mContentWebView, 100);
        assertTrue(web(hidden).getLastLoadedUrl().contains("'http://static-host.example/js_css/inject.css'"));
        WebViewClient client = web(hidden).getWebViewClient();
        client.onPageFinished(hidden.mContentWebView, hidden.mContentWebView.getUrl());
        assertTrue(web(hidden).getLastLoadedUrl().contains("newscript.src=\"https://static.example/x.js\""));

        // The immerse title bar shows the title and fills in as the page scrolls.
        activity.selectTab(1);
        X5WebFragment shop = activity.currentFragment();
        WebActionBar bar = shop.mWebActionBar;
        // Choosing tab 1 shows its immerse bar with the tab's title.
        assertEquals(R.id.action_bar_immerse, bar.getId());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Shop", bar.titleView.getText().toString());
        // The bar is fully white at a large scroll offset and fully transparent at the top;
        // colours in between are not checked.
        shop.mContentWebView.scrollTo(0, 5000);
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        shop.mContentWebView.scrollTo(0, 0);
        assertEquals(0, Color.alpha(((ColorDrawable) bar.getBackground()).getColor()));

        // Menu items route their launch JSON or run their script.
        X5WebAppInterface platform = platform(shop);
        // Menu items are appended in order, so child 0 is the launch item and child 1 the script
        // item.
        String launch = "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"title\":\"Deal\",\"htmlUrl\":\"" + PAGE + "/deal\"}}";
        platform.addActionBarMenu(new JSONObject().put("title", "Deal").put("action", launch).toString());
        platform.addActionBarMenu("{\"title\":\"Run\",\"javascript\":\"javascript:run()\"}");
        // A script item loads its javascript in the page. A launch_vc_webView item starts
        // WebViewActivity, whose tab loads the htmlUrl and shows the title from launchParams after
        // create() and start().
        bar.menuContainer.getChildAt(1).performClick();
        assertEquals("javascript:run()", web(shop).getLastLoadedUrl());
        bar.menuContainer.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).create().start().get();
        assertEquals(PAGE + "/deal", web(page.currentFragment()).getLastLoadedUrl());
        assertEquals("Deal", page.currentFragment().mWebActionBar.titleView.getText().toString());
        // clearMenu empties the bar's menu container.
        platform.clearMenu();
        assertEquals(0, bar.menuContainer.getChildCount());
    }

    @Test
    public void chosenPictureOrNullGoesBackToThePage() throws Exception {
        X5WebFragment tab = open();
        // Both intents get a resolver so the chooser has an album and a camera app to offer; app()
        // supplies the package and activity names.
        Intent album = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(album, app("album"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
        WebChromeClient chrome = web(tab).getWebChromeClient();
        List<Uri[]> results = new ArrayList<>();

        // Each onShowFileChooser call shows a list dialog: item 0 picks from the album, item 1
        // captures with the camera. results::add collects what the page receives, so
        // results.get(i) answers the i-th call.
        chrome.onShowFileChooser(tab.mContentWebView, results::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picture));
        // An album result hands back the picked Uri unchanged.
        assertEquals(picture, results.get(0)[0]);

        chrome.onShowFileChooser(tab.mContentWebView, results::add, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        // The camera returns no data; the Uri given to the page is built from the file at
        // mCurIconPath.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(new java.io.File(tab.mCurIconPath)), results.get(1)[0]);

        chrome.onShowFileChooser(tab.mContentWebView, results::add, null);
        // Cancelling the dialog still answers the page, with null, once the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertNull(results.get(2));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        X5WebFragment tab = open();
        WebViewClient client = web(tab).getWebViewClient();
        // A link on the page's own host loads in the tab and returns true. A link to another host
        // also returns true, but leaves the tab's URL as it was and starts an ACTION_VIEW intent
        // for the link.
        assertTrue(client.shouldOverrideUrlLoading(tab.mContentWebView, HOME + "?p=2"));
        assertEquals(HOME + "?p=2", web(tab).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(tab.mContentWebView, PAGE));
        assertEquals(HOME + "?p=2", web(tab).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(PAGE, browser.getDataString());
    }

    @Test
    public void aTabTakenOffTheScreenHearsNoMoreWechatResults() throws Exception {
        X5WebFragment tab = open();
        // commitNow removes the tab before the sdhWxAuthSuccess value is posted; the only check is
        // that the activity does not finish afterwards.
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        LiveDataBus.get().with("sdhWxAuthSuccess").setValue(true);
        idle();
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds a minimal ResolveInfo whose package is com.example plus the name and whose activity
     * adds .Main, enough for the shadow package manager to resolve an intent.
     */
    static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        return info;
    }

    @Test
    public void wechatResultsReachThePageAndARewardedShareClosesTheScreen() throws Exception {
        X5WebFragment tab = open();
        ShadowWebView web = web(tab);
        X5WebAppInterface platform = platform(tab);

        // Each call shows an alert dialog: the positive button reports true and the negative false
        // to the named page callback, as in onShare(false).
        platform.wechatLogin("onLogin");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("javascript:onLogin(true)", web.getLastLoadedUrl());
        platform.wechatShare("a deal", "onShare", false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("javascript:onShare(false)", web.getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // Registration on the process-wide default EventBus is undone in finally, so a failure
        // cannot leave this test subscribed.
        EventBus.getDefault().register(this);
        try {
            // With the third argument true and a positive answer, the page gets onShare(true), a
            // CodeEvent with code 2 is posted and the activity finishes; the earlier share, false
            // with a negative answer, did not finish it.
            platform.wechatShare("a deal", "onShare", true);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("javascript:onShare(true)", web.getLastLoadedUrl());
        assertEquals(2, events.get(0).code);
        assertTrue(activity.isFinishing());
    }
}
