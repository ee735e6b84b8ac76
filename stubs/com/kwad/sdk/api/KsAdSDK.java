package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's entry point, which is not served here: it hands out the
 * one ad loader.
 */
public class KsAdSDK {
    public static KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
