/*
 * Handler tied to the main looper, so its messages run on the UI thread whatever thread creates
 * it.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler bound to its screen.
 */
class HomeHandler extends Handler {
    final Activity activity;

    HomeHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
