package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the icon and name of each exit-list app.
 */
class AppListAdapter extends BottomGridAdapter {

    /**
     * The icons load through the exit screen's image loader.
     */
    AppListAdapter(ExitActivity activity, Context context, int resource, ArrayList apps) {
        super(activity.imageLoader, context, resource, apps);
    }
}
