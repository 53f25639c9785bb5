// Stand-in for the ad service's request builder: builds an empty AdRequest.
package com.google.android.gms.ads;

public final class f {

    // Builds the request.
    public AdRequest a() {
        return new AdRequest();
    }
}
