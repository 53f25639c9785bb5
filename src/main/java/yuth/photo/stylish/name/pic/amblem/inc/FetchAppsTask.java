package yuth.photo.stylish.name.pic.amblem.inc;

import android.os.AsyncTask;

/**
 * Fetches the exit list on a background thread, then shows it.
 */
class FetchAppsTask extends AsyncTask<Void, Void, Void> {
    final ExitActivity activity;

    FetchAppsTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs off the main thread; views are touched only in onPostExecute.
        activity.fetchApps();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread once fetchApps has returned.
        activity.showAppList(activity.apps);
    }
}
