package yuth.photo.stylish.name.pic.amblem.inc;

import java.util.ArrayList;

/**
 * Opens the store page of the second app, the one in the top-left gift.
 */
class LeftGiftClickListener extends TopGiftClickListener {

    LeftGiftClickListener(Home_Activity activity, ArrayList apps) {
        // Index 1: apps needs at least two entries by the time of the tap.
        super(activity, apps, 1);
    }
}
