package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SensorsData analytics SDK, which is not served here: it records each event it
 * is handed, in order, and logs it instead of sending it to an analytics server.
 */
public class SensorsDataAPI {

    public static final String TAG = "SensorsDataAPI";
    public static SensorsDataAPI instance = new SensorsDataAPI();

    /**
     * The events tracked so far: each is {"event": name, "properties": {...}}.
     */
    public final List<JSONObject> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("properties", properties == null ? new JSONObject() : properties);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        synchronized (events) {
            events.add(event);
        }
        Log.i(TAG, event.toString());
    }

    public void trackAppInstall(JSONObject properties) {
        track("AppInstall", properties);
    }
}
