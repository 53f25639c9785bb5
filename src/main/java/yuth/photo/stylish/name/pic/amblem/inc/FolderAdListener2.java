package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * When the folder interstitial closes, reloads the ads and opens the saved-work screen.
 */
class FolderAdListener2 extends HomeAdListener2 {

    FolderAdListener2(Home_Activity activity) {
        super(activity, Activity_MyWork.class);
    }
}
