package lib.app.core.feature.stat;

import lib.common.app.base.statistics.AdStatistics;

/**
 * The app's event tracking: each track call becomes one analytics event, named by its event type
 * ("view", "click", "state"), whose properties are the non-null fields it was given.
 */
public class EventTracker {

    /**
     * Property names of the fields after the event type, in call order. No caller fills the
     * argN slots yet; they are kept under their position.
     */
    public static final String[] FIELDS = {"page", "action", "state", "arg5", "arg6", "arg7",
            "arg8", "arg9", "arg10", "app_name", "arg12", "arg13", "arg14", "arg15"};

    public static EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void track(String eventType, String page, String action, String state, String arg5,
                      String arg6, String arg7, String arg8, String arg9, String arg10) {
        track(eventType, page, action, state, arg5, arg6, arg7, arg8, arg9, arg10,
                null, null, null, null, null);
    }

    public void track(String eventType, String page, String action, String state, String arg5,
                      String arg6, String arg7, String arg8, String arg9, String arg10,
                      String appName, String arg12, String arg13, String arg14, String arg15) {
        AdStatistics.track(eventType, FIELDS, page, action, state, arg5, arg6, arg7, arg8, arg9,
                arg10, appName, arg12, arg13, arg14, arg15);
    }
}
