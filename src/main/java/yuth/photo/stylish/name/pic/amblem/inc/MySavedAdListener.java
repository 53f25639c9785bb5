package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * When the saved-work interstitial closes, reloads the ads and opens the saved-work screen.
 */
class MySavedAdListener extends StartNewAdListener {

    MySavedAdListener(Home_Activity activity) {
        // Same reload-then-open steps, but opening the saved-work screen instead.
        super(activity, Activity_MyWork.class);
    }
}
