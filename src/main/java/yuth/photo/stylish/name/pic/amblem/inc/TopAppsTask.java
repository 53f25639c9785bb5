package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * Fetches the top list, then shows it in the bottom grid.
 */
class TopAppsTask extends HomeTask {

    TopAppsTask(Home_Activity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.fetchTopApps();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Shown even when the fetch failed; bottomApps is then empty.
        activity.showBottomGrid(activity.bottomApps);
    }
}
