package yuth.photo.stylish.name.pic.amblem.inc;

import java.util.ArrayList;

/**
 * Opens the store page of the tapped exit-list app.
 */
class AppItemClickListener extends BottomItemClickListener {

    /**
     * Tapping behaves exactly as BottomItemClickListener; apps must hold SharedState items.
     */
    AppItemClickListener(ExitActivity activity, ArrayList apps) {
        super(activity, apps);
    }
}
