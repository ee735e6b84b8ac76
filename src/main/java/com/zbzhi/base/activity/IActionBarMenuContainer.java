package main.java.com.zbzhi.base.activity;

import android.view.View;

/**
 * A screen holding a web page whose bridge (WebAppInterface) acts on it: the page's messages,
 * menus, loading view, reload and title bar.
 */
public interface IActionBarMenuContainer {

    void clearMenu();

    /**
     * Adds a menu item; the view's tag is the item's JSON ("action" or "javascript").
     */
    void addActionBarMenu(View menuView);

    void registerMessage(String msgName);

    void reloadAll();

    void showPageLoading();

    void hidePageLoading();

    void showActionBar();

    /**
     * Styles the title bar; a screen without one keeps this no-op.
     */
    default void setTitleBarStyle(int statusBarStyle, String statusColor, String titleTextColor, String maskingColor,
                                  String drawWebViewBgColor, String statusTextColor, com.tencent.smtt.sdk.WebView webView) {
    }

    default void setTitleBarStyle(int statusBarStyle, String statusColor, String titleTextColor, String maskingColor,
                                  String drawWebViewBgColor, String statusTextColor, android.webkit.WebView webView) {
    }
}
