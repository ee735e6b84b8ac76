package main.java.com.zbzhi.webview.appinterface;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Setup and teardown of the app's web views. The X5 web view (com.tencent.smtt.sdk.WebView) is a
 * system WebView here, so each method serves both.
 */
public class WebViewInterfaceUtils {

    /**
     * Scripts, page storage, files and pages laid out for the phone's width.
     */
    public static void setFullFunctionForWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A link that is not a web page (tel:, an app's scheme, intent:) goes to the app that opens
     * it; true when the web view must not load it.
     */
    public static boolean handleUrlIntent(Activity activity, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")
                || scheme.equals("javascript") || scheme.equals("file") || scheme.equals("about")) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            // No app opens it: the page stays.
        }
        return true;
    }

    /**
     * A web link to another host than that of pageUrl, the page the web view was opened with, goes
     * to the browser, away from the page's bridge; true when the web view must not load it.
     */
    public static boolean openOtherHost(Activity activity, String url, String pageUrl) {
        Uri uri = Uri.parse(url);
        if (pageUrl == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                || TextUtils.equals(uri.getHost(), Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
        } catch (ActivityNotFoundException e) {
            // No browser: the page stays.
        }
        return true;
    }

    /**
     * Loads url by POST with params as the form fields (a JSON value as its text).
     */
    public static void postUrlData(WebView webView, String url, JSONObject params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.opt(key)), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        webView.postUrl(url, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void destroyWebView(WebView webView) {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
