package main.java.com.zbzhi.account.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import main.java.com.product.bearbill.StarbabaApplication;
import main.java.com.zbzhi.global.Constants;

/**
 * The account: the activation id the backend gave this device, and the access token and user id
 * of the user logged in from the web page. Handlers added here are told LOGIN_SUCCESS when the
 * user logs in, until they are cleaned.
 */
public class AccountContoller {

    public static final int LOGIN_SUCCESS = 11001;
    public static final String ACTIVATION_ID_KEY = "activation_id";

    public static AccountContoller instance;

    public List<Handler> callBackHandlers = new ArrayList<>();

    public static synchronized AccountContoller getInstance() {
        if (instance == null) {
            instance = new AccountContoller();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return StarbabaApplication.getInstance().getSharedPreferences(
                Constants.SharedPreferencesKey.ACCOUNT_DATA_PREF, Context.MODE_PRIVATE);
    }

    public String getActivationId() {
        return prefs().getString(ACTIVATION_ID_KEY, "");
    }

    public void setActivationId(String activationId) {
        prefs().edit().putString(ACTIVATION_ID_KEY, activationId).apply();
    }

    public String getAccessToken() {
        return prefs().getString(Constants.SharedPreferencesKey.ACCOUNT_TOKEN_PREF, "");
    }

    public String getUserId() {
        return prefs().getString(Constants.SharedPreferencesKey.ACCOUNT_USER_INFO_PREF, "");
    }

    /**
     * Keeps the logged-in user's token and id, then tells every handler.
     */
    public void login(String accessToken, String userId) {
        prefs().edit()
                .putString(Constants.SharedPreferencesKey.ACCOUNT_TOKEN_PREF, accessToken)
                .putString(Constants.SharedPreferencesKey.ACCOUNT_USER_INFO_PREF, userId)
                .apply();
        for (Handler handler : new ArrayList<>(callBackHandlers)) {
            handler.sendEmptyMessage(LOGIN_SUCCESS);
        }
    }

    public void addCallBackHandler(Handler handler) {
        if (handler != null && !callBackHandlers.contains(handler)) {
            callBackHandlers.add(handler);
        }
    }

    public void cleanCallBackHandler(Handler handler) {
        callBackHandlers.remove(handler);
    }
}
