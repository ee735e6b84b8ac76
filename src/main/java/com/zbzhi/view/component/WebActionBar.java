package main.java.com.zbzhi.view.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zbzhi.caesarcard.R;

import app.util.StatusBarUtils;

/**
 * A web page's title bar: an up button, the title and the page's menu items.
 */
public class WebActionBar extends LinearLayout {

    public TextView upButton;
    public TextView titleView;
    public LinearLayout menuContainer;
    /** Whether the status bar icons are dark under this bar. */
    public boolean darkIcons;

    public WebActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.web_action_bar, this, true);
        upButton = findViewById(R.id.web_action_bar_up);
        titleView = findViewById(R.id.web_action_bar_title);
        menuContainer = findViewById(R.id.actionbar_menu_container);
    }

    /**
     * true: the bar in the app's title bar colour; false: a see-through bar over the page.
     */
    public void setUserInfoTitleStyle(boolean opaque) {
        setBackgroundColor(opaque ? getResources().getColor(R.color.actionbarBackground) : Color.TRANSPARENT);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUpToHomeClickOnListener(View.OnClickListener listener) {
        upButton.setOnClickListener(listener);
    }

    /**
     * The colour of the title and the buttons.
     */
    public void setTintColor(int color) {
        titleView.setTextColor(color);
        upButton.setTextColor(color);
    }

    /**
     * The page's title bar style: statusBarStyle 1 gives dark status bar icons, others light;
     * the title's colour, the bar's colour (maskingColor) and the page's background colour.
     */
    public void setTitleBarStyle(int statusBarStyle, String statusColor, String titleTextColor, String maskingColor,
                                 String drawWebViewBgColor, android.webkit.WebView webView) {
        darkIcons = statusBarStyle == 1;
        if (getContext() instanceof Activity) {
            StatusBarUtils.setDarkIcons(((Activity) getContext()).getWindow(), darkIcons);
        }
        titleView.setTextColor(StatusBarUtils.parseColor(titleTextColor, titleView.getCurrentTextColor()));
        if (maskingColor != null && !maskingColor.isEmpty()) {
            setBackgroundColor(StatusBarUtils.parseColor(maskingColor, Color.TRANSPARENT));
        }
        if (webView != null && drawWebViewBgColor != null && !drawWebViewBgColor.isEmpty()) {
            webView.setBackgroundColor(StatusBarUtils.parseColor(drawWebViewBgColor, Color.WHITE));
        }
    }

    public void addMenu(View menu) {
        menuContainer.addView(menu);
    }

    public void removeMenus() {
        menuContainer.removeAllViews();
    }
}
