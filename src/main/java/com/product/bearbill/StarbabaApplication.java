package main.java.com.product.bearbill;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.feature.launch.init.AppInitializer;

/**
 * The app's Application: a static handle on itself, the app's open activities and the activity
 * in front.
 */
public class StarbabaApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static StarbabaApplication instance;
    public static ActivityManager activityManager = new ActivityManager();
    public Activity currentActivity;

    public static StarbabaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    /**
     * The resumed activity, or null while none is in front.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // The ad SDKs are set up before any screen asks for an ad.
        AppInitializer.init(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The activities the app has open, in the order they were added.
     */
    public static class ActivityManager {
        public List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            activities.add(activity);
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }
    }
}
