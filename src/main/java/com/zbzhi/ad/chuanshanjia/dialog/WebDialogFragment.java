/*
 * Shows a URL in a web page inside a dialog. newInstance stores the URL in the arguments, and
 * onCreateView sets up the page through WebViewInterfaceUtils and loads it. The close button
 * dismisses the dialog, which the base class reports to its dismiss listener, and onDestroy tears
 * the page down.
 */
package main.java.com.zbzhi.ad.chuanshanjia.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zbzhi.caesarcard.R;

import main.java.com.zbzhi.webview.appinterface.WebViewInterfaceUtils;

/**
 * A dialog showing a web page, with a close button under it.
 */
public class WebDialogFragment extends BaseAdDialogFragment {
    public static final String EXTRA_URL = "url";

    public WebView mWebView;

    /**
     * Create the dialog through this method: onCreateView reads the URL from the arguments it sets
     * and fails without them.
     */
    public static WebDialogFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NoticeDialogStyle gives the dialog its look, and it must be set here, before the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.NoticeDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_web, container, false);
        mWebView = root.findViewById(R.id.webv_dialog);
        WebViewInterfaceUtils.setFullFunctionForWebView(getActivity(), mWebView);
        // Links open in the dialog's own page.
        mWebView.setWebViewClient(new WebViewClient());
        SensorsDataAutoTrackHelper.loadUrl(mWebView, getArguments().getString(EXTRA_URL));
        root.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onDestroy() {
        // Runs only if the view was created; clearing the field keeps a later call from destroying
        // the page twice.
        if (mWebView != null) {
            WebViewInterfaceUtils.destroyWebView(mWebView);
            mWebView = null;
        }
        super.onDestroy();
    }
}
