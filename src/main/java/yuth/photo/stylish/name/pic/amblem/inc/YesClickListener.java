package yuth.photo.stylish.name.pic.amblem.inc;

import android.view.View;

/**
 * Yes closes the app, the way back does on the exit screen.
 */
class YesClickListener implements View.OnClickListener {
    final ExitActivity activity;

    YesClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Leaves through the exit screen's own back handling.
        activity.onBackPressed();
    }
}
