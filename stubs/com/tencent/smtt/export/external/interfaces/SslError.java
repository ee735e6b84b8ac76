package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's SSL error (the X5 renderer is not served here; see
 * com.tencent.smtt.sdk.WebView): the error the page met, handed to WebViewClient.onReceivedSslError.
 */
public interface SslError {

    int getPrimaryError();
}
