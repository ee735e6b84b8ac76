/*
 * Tests, under Robolectric, how the share dialog fragment behaves when shown over a web page
 * activity. It loads its URL with extra headers and sends links to other sites out to a browser.
 * It fills its ad container from the backend's ad space list and replaces the ad when the host
 * resumes. It ignores back and outside touches, passes share results to the page as JavaScript,
 * and closes only when the page asks. Each test shows the fragment through show(), after setUp has
 * started a backend and reset three singletons.
 */
package main.java.com.zbzhi.ad.chuanshanjia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.backend.BackendServer;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import app.common.core.support.bus.livedata.LiveDataBus;
import app.util.TestSettings;
import lib.app.core.base.event.state.DialogStateHelper;
import main.java.com.product.bearbill.WebViewActivity;
import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.FeedBannerAd;

@RunWith(RobolectricTestRunner.class)
public class ShareCarAdDialogFragmentTest {
    /**
     * Later assertions compare the last loaded URL with this value, so they prove that a handled
     * link caused no navigation inside the dialog.
     */
    static final String URL = "https://page.example/share?car=7";

    BackendServer server;
    ActivityController<WebViewActivity> controller;
    WebViewActivity activity;

    @Before
    public void setUp() throws Exception {
        // The second test edits server.data to add a space, so each test needs its own backend;
        // tearDown stops it.
        server = TestSettings.startBackend(TestSettings.BACKEND_DATA);
        // Static instances are cleared so each test starts from fresh ones; the dialog state
        // asserted below would otherwise carry over from an earlier test.
        CommentGraphQLNetController.instance = null;
        DialogStateHelper.instance = null;
        FeedBannerAd.instance = null;
        // A page opened on its own: the screen shows no dialog of its own.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_LAUNCH_PARAMS, "{\"htmlUrl\":\"https://page.example/\"}");
        // setup() drives the activity to resumed, so its fragment manager can commit the dialog.
        controller = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * show() commits through the main looper, so idling it makes getDialog() and the fragment's
     * views exist on return; TAG is used later to check that the fragment was removed.
     */
    ShareCarAdDialogFragment show(String url, String spaceId) {
        ShareCarAdDialogFragment fragment = ShareCarAdDialogFragment.newInstance(url, spaceId, "share_car");
        fragment.show(activity.getSupportFragmentManager(), ShareCarAdDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsPageAndAdInADimmedFullScreenDialogThatOnlyThePageCloses() throws Exception {
        ShareCarAdDialogFragment fragment = show(URL, "111");
        // An array lets the lambda count calls; exactly one dismissal is expected at the end.
        int[] dismissed = {0};
        fragment.setOnDismissLisenter(() -> dismissed[0]++);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(0.8f, params.dimAmount, 0.001f);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        // Showing the dialog must mark the shared helper as showing and resumed.
        assertEquals(DialogStateHelper.STATE_SHOWING, DialogStateHelper.getInstance().state);
        assertTrue(DialogStateHelper.getInstance().dialogResumed);

        ShadowWebView page = shadowOf(fragment.mWebView);
        assertEquals(URL, page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        // The phead header must hold a non-empty JSON object.
        assertTrue(new JSONObject(headers.get("phead")).length() > 0);
        assertEquals("https://shareapp.example/", headers.get("Referer"));
        // A link to another site goes to the browser, not into the dialog's page.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(fragment.mWebView, "https://other.example/"));
        assertEquals(URL, page.getLastLoadedUrl());
        assertEquals("https://other.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Space 111: the MANIS entry gets no fill, the GDT one fills and is shown.
        TestSettings.waitFor(() -> fragment.hasLoaded);
        assertEquals(View.VISIBLE, fragment.flContainer.getVisibility());
        View ad = fragment.flContainer.getChildAt(0);
        assertTrue(ad instanceof NativeExpressADView);
        // Back on the screen, the ad shown is replaced by a new one.
        controller.pause().resume();
        TestSettings.waitFor(() -> fragment.flContainer.getChildCount() == 1 && fragment.flContainer.getChildAt(0) != ad);

        // Without ani=n in the URL, finishing the page starts an animation on rootView; the second
        // test checks the opposite.
        page.getWebViewClient().onPageFinished(fragment.mWebView, URL);
        assertNotNull(fragment.rootView.getAnimation());

        // A back press (down and up) and a touch outside must both leave the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // shareCallbackJs names the page function; each share event calls it with the posted
        // boolean.
        fragment.mWebAppInterface.shareCallbackJs = "onShared";
        LiveDataBus.get().with("sdhWxShareSuccess").setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShared(true)", page.getLastLoadedUrl());
        LiveDataBus.get().with("sdhWxShareFailed").setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShared(false)", page.getLastLoadedUrl());

        // Only the page's close call dismisses the dialog, removes the fragment and fires the
        // listener once.
        fragment.mWebAppInterface.closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ShareCarAdDialogFragment.TAG));
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void spaceWithoutAdsOrFillHidesTheContainerAndNSkipsTheAnimation() throws Exception {
        // ani=n in the query makes page finish skip the rootView animation.
        String url = "https://page.example/share?ani=n";
        ShareCarAdDialogFragment fragment = show(url, "999");
        TestSettings.waitFor(() -> fragment.flContainer.getVisibility() == View.GONE);
        shadowOf(fragment.mWebView).getWebViewClient().onPageFinished(fragment.mWebView, url);
        assertNull(fragment.rootView.getAnimation());

        // Space 998: neither entry fills.
        fragment.dismiss();
        // Space 998 has two entries, but neither fills, so the container must still end up GONE.
        server.data.getJSONObject("adSpaces").put("998", new JSONArray(
                "[{\"comeId\":\"MANIS\",\"codeId\":\"945100001\"},{\"comeId\":\"GDT\",\"codeId\":\"1\"}]"));
        ShareCarAdDialogFragment noFill = show(URL, "998");
        TestSettings.waitFor(() -> noFill.flContainer.getVisibility() == View.GONE);
    }
}
