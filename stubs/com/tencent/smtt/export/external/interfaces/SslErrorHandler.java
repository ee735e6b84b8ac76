package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's SSL error handler (the X5 renderer is not served here; see
 * com.tencent.smtt.sdk.WebView): it hands the answer on to the system WebView's handler.
 */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
