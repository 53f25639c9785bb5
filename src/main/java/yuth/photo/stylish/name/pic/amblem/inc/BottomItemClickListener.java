/*
 * Maps a tapped grid position to the package name of the SharedState at that index in apps and
 * hands it to Home_Activity.openStorePage. For this to work, apps must be the list the grid shows,
 * in the same order.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the store page of the tapped app.
 */
class BottomItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final ArrayList apps;

    BottomItemClickListener(Activity activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Home_Activity.openStorePage(activity, ((SharedState) apps.get(position)).getPackageName());
    }
}
