/*
 * Opens the store page for the SharedState at a fixed index of apps. The two-argument constructor
 * uses index 0, and LeftGiftClickListener passes 1.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens the store page of the first app, the one in the top gift.
 */
class TopGiftClickListener implements View.OnClickListener {
    final Home_Activity activity;
    final ArrayList apps;
    private final int position;

    TopGiftClickListener(Home_Activity activity, ArrayList apps) {
        this(activity, apps, 0);
    }

    TopGiftClickListener(Home_Activity activity, ArrayList apps, int position) {
        this.activity = activity;
        this.apps = apps;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // apps must hold more than position entries; FrontAppsTask shows the gifts only when it
        // has at least two apps.
        Home_Activity.openStorePage(activity, ((SharedState) apps.get(position)).getPackageName());
    }
}
