package main.java.com.product.bearbill;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import main.java.com.zbzhi.carlife.bean.ServiceItemInfo;

/**
 * A web page opened by ActionRouter ("launch_vc_webView"): the main screen with one web tab, the
 * page its launch params name.
 */
public class WebViewActivity extends MainActivity {

    /** Extra: the launch params (JSON text) of the page. */
    public static final String EXTRA_LAUNCH_PARAMS = "launch_params";

    @Override
    protected List<ServiceItemInfo> getTabs() {
        try {
            JSONObject page = new JSONObject()
                    .put("launch", "launch_main_tab")
                    .put("launchParams", new JSONObject(getIntent().getStringExtra(EXTRA_LAUNCH_PARAMS)));
            return Collections.singletonList(new ServiceItemInfo(page.toString()));
        } catch (JSONException e) {
            return Collections.emptyList();
        }
    }
}
