// Stand-in for the ad service's AdRequest: an empty request object.
package com.google.android.gms.ads;

public final class AdRequest {

    // Built only through the request builder f.
    AdRequest() {
    }
}
