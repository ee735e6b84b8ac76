package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's value callback (the X5 renderer is not served here; see
 * WebView): the page's file chooser gets its chosen files through it.
 */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
