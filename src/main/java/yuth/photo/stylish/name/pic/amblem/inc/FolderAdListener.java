package yuth.photo.stylish.name.pic.amblem.inc;

/**
 * When the folder interstitial closes, does what the folder button does without an ad.
 */
class FolderAdListener extends HomeAdListener {

    FolderAdListener(FinalActivity activity) {
        super(activity);
    }

    @Override
    public void onAdClosed() {
        // folder_click receives a null view, so it must not read its argument.
        activity.folder_click(null);
    }
}
