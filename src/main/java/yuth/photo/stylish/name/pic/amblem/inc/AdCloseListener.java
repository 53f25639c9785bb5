/*
 * Acts only when the ad closes, launching FinalActivity from the editor's application context.
 * Load success and load failure do nothing, so this navigation happens only when the ad reaches
 * its close callback.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Opens FinalActivity with the saved image path when the ad is closed.
 */
class AdCloseListener extends AdListener {
    final Editor_Activity activity;

    AdCloseListener(Editor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        Intent i = new Intent(activity.getApplicationContext(), FinalActivity.class);
        // The receiving screen must read this extra under the same "path" key.
        i.putExtra("path", activity.filePath);
        activity.startActivity(i);
    }
}
