// Stand-in for the ad service's AdRequest: an empty request object.
package com.google.android.gms.ads;

public final class AdRequest {

    // Built only through the request builder.
    AdRequest() {
    }

    // Builds an empty AdRequest.
    public static final class Builder {

        // Builds the request.
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
