package main.java.com.zbzhi.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The system web view's chrome client that hands the page's file chooser to the screen.
 */
public class WebChromeClientExt extends WebChromeClient {

    public OpenFileChooserCallBack mCallBack;

    public WebChromeClientExt(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The file chooser of older system web views (before Android 5).
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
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
