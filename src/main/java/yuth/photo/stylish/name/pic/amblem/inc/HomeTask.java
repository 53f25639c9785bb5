package yuth.photo.stylish.name.pic.amblem.inc;

import android.os.AsyncTask;

/**
 * Base of the home screen's promotion fetches: each runs on a background thread and shows its
 * list on the home screen when done.
 */
abstract class HomeTask extends AsyncTask<Void, Void, Void> {
    /**
     * The screen whose lists the fetch fills and then shows.
     */
    final Home_Activity activity;

    HomeTask(Home_Activity activity) {
        this.activity = activity;
    }
}
