package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * Fetches the front list, then shows its first two apps as the top gifts.
 */
class FrontAppsTask extends HomeTask {

    FrontAppsTask(Home_Activity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a background thread; frontApps is read only after this returns.
        activity.fetchFrontApps();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // showTopGifts needs two apps.
        if (activity.frontApps.size() >= 2) {
            activity.showTopGifts(activity.frontApps);
        }
    }
}
