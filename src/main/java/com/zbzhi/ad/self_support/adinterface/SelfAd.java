/*
 * Loads an ad for a request and reports each outcome to the listener.
 */
package main.java.com.zbzhi.ad.self_support.adinterface;

import lib.app.core.feature.ad.self.SelfAdRequest;

/**
 * The app's own ad.
 */
public interface SelfAd {

    void loadAd(SelfAdRequest request, SelfAdInteractionListener listener);
}
