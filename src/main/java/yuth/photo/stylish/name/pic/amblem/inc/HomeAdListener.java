package yuth.photo.stylish.name.pic.amblem.inc;

import com.google.android.gms.ads.AdListener;

/**
 * When the home interstitial closes, does what the home button does without an ad.
 */
class HomeAdListener extends AdListener {
    final FinalActivity activity;

    HomeAdListener(FinalActivity activity) {
        this.activity = activity;
    }

    /**
     * home_click receives a null view, so it must not read its argument.
     */
    @Override
    public void onAdClosed() {
        // A shown ad is no longer loaded, so home_click now takes its no-ad branch.
        activity.home_click(null);
    }
}
