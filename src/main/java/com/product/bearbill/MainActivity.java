package main.java.com.product.bearbill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zbzhi.caesarcard.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.WechatInvitedQueue;
import app.reward.RewardDialogManager;
import main.java.com.product.bearbill.fragment.X5WebFragment;
import main.java.com.zbzhi.base.activity.BaseActivity;
import main.java.com.zbzhi.carlife.bean.ServiceItemInfo;

/**
 * The main screen: the main tabs, each a web tab (X5WebFragment), with a button each to switch
 * between them. A picture chosen for a tab's page and the back key go to the tab shown. Once
 * created, the main screen (not a page opened on its own) shows the H5 bullet dialog and the
 * invitation dialogs; those that came while it was away show when it resumes.
 */
public class MainActivity extends BaseActivity {

    /** Extra: the name ("tab" of its launch JSON) of the tab to show. */
    public static final String EXTRA_TAB = "tab";
    public static final int REQUEST_ALBUM = 3;
    public static final int REQUEST_CAMERA = 2;

    public List<X5WebFragment> mFragments = new ArrayList<>();
    public List<String> mTabNames = new ArrayList<>();
    public int mCurrent;

    /**
     * The tabs this screen shows.
     */
    protected List<ServiceItemInfo> getTabs() {
        return MainTabManager.getInstance().getMainTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tabs are made afresh rather than restored: their pages load again anyway.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        List<ServiceItemInfo> tabs = getTabs();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            X5WebFragment fragment = X5WebFragment.newInstance(tabs.get(i), i);
            fragment.setUserVisibleHint(i == 0);
            transaction.add(R.id.main_tab_container, fragment);
            if (i > 0) {
                transaction.hide(fragment);
            }
            mFragments.add(fragment);

            JSONObject params = launchParams(tabs.get(i));
            mTabNames.add(params.optString("tab"));
            TextView button = new TextView(this);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            button.setSelected(i == 0);
            button.setText(params.optString("title", params.optString("tab")));
            final int index = i;
            button.setOnClickListener(v -> selectTab(index));
            tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        transaction.commitNow();
        tabBar.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        selectTab(getIntent().getStringExtra(EXTRA_TAB));
        if (!(this instanceof WebViewActivity)) {
            RewardDialogManager.showBulletDialog(this);
            WechatInvitedQueue.showInvitedDialogs(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invitations that came while the screen was away show now.
        if (!(this instanceof WebViewActivity)) {
            WechatInvitedQueue.enqueueFragment(null, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getStringExtra(EXTRA_TAB));
    }

    private static JSONObject launchParams(ServiceItemInfo item) {
        try {
            JSONObject params = new JSONObject(item.getValue()).optJSONObject("launchParams");
            return params == null ? new JSONObject() : params;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void selectTab(String name) {
        int index = mTabNames.indexOf(name);
        if (index >= 0 && index != mCurrent) {
            selectTab(index);
        }
    }

    /**
     * Shows the tab at index; the tab already shown is loaded afresh.
     */
    public void selectTab(int index) {
        if (index == mCurrent) {
            mFragments.get(index).updateWeb();
            return;
        }
        X5WebFragment previous = mFragments.get(mCurrent);
        X5WebFragment next = mFragments.get(index);
        getSupportFragmentManager().beginTransaction().hide(previous).show(next).commitNow();
        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        tabBar.getChildAt(mCurrent).setSelected(false);
        tabBar.getChildAt(index).setSelected(true);
        previous.setUserVisibleHint(false);
        mCurrent = index;
        next.setUserVisibleHint(true);
    }

    public X5WebFragment currentFragment() {
        return mFragments.isEmpty() ? null : mFragments.get(mCurrent);
    }

    @Override
    public void onBackPressed() {
        X5WebFragment fragment = currentFragment();
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The picture from the album or the camera, or null when none was taken, goes to the page's
     * file chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        X5WebFragment fragment = currentFragment();
        if (fragment == null || (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA)) {
            return;
        }
        Uri picture = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM) {
                picture = data == null ? null : data.getData();
            } else if (fragment.mCurIconPath != null) {
                picture = Uri.fromFile(new File(fragment.mCurIconPath));
            }
        }
        if (fragment.mUploadMsg != null) {
            fragment.mUploadMsg.onReceiveValue(picture);
            fragment.mUploadMsg = null;
        }
        if (fragment.mUploadMsg5Plus != null) {
            fragment.mUploadMsg5Plus.onReceiveValue(picture == null ? null : new Uri[]{picture});
            fragment.mUploadMsg5Plus = null;
        }
    }
}
