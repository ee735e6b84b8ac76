package main.java.com.product.bearbill.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import main.java.com.zbzhi.carlife.bean.ServiceItemInfo;

/**
 * A tab of the main screen: the service entry it shows (argument "extra_service").
 */
public class BaseFragment extends Fragment {

    public ServiceItemInfo mServiceItemInfo;
    public String mTab;
    public String mTitleUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mServiceItemInfo = (ServiceItemInfo) getArguments().getSerializable("extra_service");
        }
    }

    /**
     * Shows the tab's content afresh.
     */
    public void updateWeb() {
    }

    /**
     * true when the tab took the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
