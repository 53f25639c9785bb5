package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * When the start-new interstitial closes, reloads the ads and opens the editor, or the given screen.
 */
class StartNewAdListener extends AdListener {
    final Home_Activity activity;
    private final Class<?> next;

    StartNewAdListener(Home_Activity activity) {
        this(activity, Editor_Activity.class);
    }

    StartNewAdListener(Home_Activity activity, Class<?> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAdClosed() {
        // Reloaded before leaving, because the closed interstitial is no longer loaded for the
        // next tap.
        activity.loadAds();
        activity.startActivity(new Intent(activity, next));
    }
}
