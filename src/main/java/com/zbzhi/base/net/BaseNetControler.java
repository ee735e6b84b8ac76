/*
 * Builds the JSON request head from the application context, the package's version info, the build
 * properties and the account controller's current values.
 */
package main.java.com.zbzhi.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

import lib.app.core.feature.net.info.NetworkUtils;
import main.java.com.product.bearbill.StarbabaApplication;
import main.java.com.zbzhi.account.controller.AccountContoller;

public class BaseNetControler {

    /**
     * The request head the app sends with its requests and web pages: the device, the app and
     * the account.
     */
    public static JSONObject getPheadJson() throws Exception {
        Context context = StarbabaApplication.getContext();
        // Flag 0 asks for no extra package data, since only versionName and versionCode are read;
        // a failed lookup leaves through the method's throws clause.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        AccountContoller account = AccountContoller.getInstance();
        JSONObject phead = new JSONObject();
        phead.put("deviceId", NetworkUtils.getDeviceId(context));
        phead.put("pkgName", context.getPackageName());
        phead.put("appVersion", info.versionName);
        phead.put("appVersionCode", info.versionCode);
        phead.put("platform", "android");
        phead.put("sysVersion", Build.VERSION.RELEASE);
        phead.put("phoneModel", Build.MODEL);
        // The account values are read on each call, so the head follows the current login.
        phead.put("activationId", account.getActivationId());
        phead.put("accessToken", account.getAccessToken());
        phead.put("userId", account.getUserId());
        return phead;
    }
}
