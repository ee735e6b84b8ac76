/*
 * Supplies the main screen's tab entries, loading them once per process. getInstance creates the
 * single holder on first use. getMainTabs calls init(null) the first time, and init turns each
 * launch JSON object, passed in or read as UTF-8 from a raw resource, into a ServiceItemInfo.
 */
package main.java.com.product.bearbill;

import com.zbzhi.caesarcard.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import main.java.com.zbzhi.carlife.bean.ServiceItemInfo;

/**
 * The main screen's tabs: each a service entry whose value is a "launch_main_tab" launch JSON.
 */
public class MainTabManager {

    public static MainTabManager instance;

    public List<ServiceItemInfo> mainTabs;

    public static synchronized MainTabManager getInstance() {
        if (instance == null) {
            instance = new MainTabManager();
        }
        return instance;
    }

    /**
     * Takes the tabs' launch JSONs, or, when tabs is null, the ones the app ships
     * (res/raw/main_tabs.json).
     */
    public void init(JSONArray tabs) {
        try {
            if (tabs == null) {
                tabs = new JSONArray(readShippedTabs());
            }
            List<ServiceItemInfo> list = new ArrayList<>();
            for (int i = 0; i < tabs.length(); i++) {
                list.add(new ServiceItemInfo(tabs.getJSONObject(i).toString()));
            }
            // The list is assigned only after every entry has been parsed, so a failure partway
            // leaves the previous tabs unchanged.
            mainTabs = list;
        } catch (IOException | JSONException e) {
            // Bad tab data throws instead of leaving an empty or partial list. mainTabs stays as
            // it was, so with null it loads again on the next getMainTabs.
            throw new IllegalStateException("bad main tab data", e);
        }
    }

    public List<ServiceItemInfo> getMainTabs() {
        if (mainTabs == null) {
            init(null);
        }
        return mainTabs;
    }

    private String readShippedTabs() throws IOException {
        try (InputStream in = StarbabaApplication.getContext().getResources().openRawResource(R.raw.main_tabs)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and any count of zero or less ends the
            // loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
