// Stand-in for the ad service's interstitial ad: "loads" at once and reports
// a close straight away when shown. No network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    // Sets the ad unit id.
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener for ad events.
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Loads an ad: done at once, then the listener hears of it.
    public void loadAd(AdRequest request) {
        // No ad unit check here; the real one throws when none is set.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    // Whether an ad is loaded.
    public boolean isLoaded() {
        return loaded;
    }

    // Shows the ad: if loaded, it is used up and closed at once, as if by the user.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
