package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the SensorsData SDK's auto-track helper: clicks and dialog choices become events
 * of the SensorsDataAPI stand-in, and loadUrl loads the page in the web view it is given (a system
 * WebView or the X5 stand-in, both of which have loadUrl(String[, Map])).
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_id", view.getId());
            properties.put("element_type", view.getClass().getSimpleName());
        } catch (Exception ignored) {
        }
        SensorsDataAPI.sharedInstance().track("AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_position", which);
        } catch (Exception ignored) {
        }
        SensorsDataAPI.sharedInstance().track("AppClick", properties);
    }

    public static void loadUrl(View webView, String url) {
        try {
            webView.getClass().getMethod("loadUrl", String.class).invoke(webView, url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a web view: " + webView, e);
        }
    }

    public static void loadUrl(View webView, String url, Map<String, String> headers) {
        try {
            webView.getClass().getMethod("loadUrl", String.class, Map.class).invoke(webView, url, headers);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a web view: " + webView, e);
        }
    }
}
