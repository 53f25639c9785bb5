// Stand-in for the ad service's banner AdView: a plain empty view for layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads a banner: does nothing here.
    public void loadAd(AdRequest request) {
    }
}
