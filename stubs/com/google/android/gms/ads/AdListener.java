// Stand-in for the ad service's AdListener: callbacks for ad events, all no-ops here.
package com.google.android.gms.ads;

public abstract class AdListener {

    // An ad has loaded.
    public void onAdLoaded() {
    }

    // An ad failed to load.
    public void onAdFailedToLoad(int errorCode) {
    }

    // The ad was closed.
    public void onAdClosed() {
    }
}
