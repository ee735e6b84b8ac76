package main.java.com.zbzhi.webview;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view's chrome client that hands the page's file chooser to the screen.
 */
public class X5WebChromeClientExt extends WebChromeClient {

    public OpenFileChooserCallBack mCallBack;

    public X5WebChromeClientExt(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams params) {
        mCallBack.showFileChooserCallBack(filePathCallback);
        return true;
    }

    /**
     * Chooses the files for the page and hands them (or null) to the callback.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
