// Stand-in for the ad service's interstitial ad: "loads" at once and reports
// a close straight away when shown. No network.
package com.google.android.gms.ads;

import android.content.Context;

public class i {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public i(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener for ad events.
    public void a(AdListener listener) {
        this.listener = listener;
    }

    // Loads an ad: done at once, then the listener hears of it.
    public void a(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    // Whether an ad is loaded.
    public boolean d() {
        return loaded;
    }

    // Shows the ad: if loaded, it is used up and closed at once, as if by the user.
    public void g() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
