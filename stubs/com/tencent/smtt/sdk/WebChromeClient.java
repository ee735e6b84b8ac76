package com.tencent.smtt.sdk;

import android.net.Uri;

/**
 * Stand-in for the X5 web view's chrome client (the X5 renderer is not served here; see WebView,
 * which feeds it from the system WebView's chrome client): load progress and the page's file
 * chooser.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * The file chooser of older pages: one file.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    /**
     * The file chooser: answers true when it will hand the chosen files to the callback.
     */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams params) {
        return false;
    }
}
