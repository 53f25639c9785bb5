package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.Intent;
import android.view.View;

/**
 * No goes back to the home screen and closes the exit screen.
 */
class NoClickListener implements View.OnClickListener {
    final ExitActivity activity;

    NoClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Home starts before this screen finishes, so the user lands back on it.
        activity.startActivity(new Intent(activity, Home_Activity.class));
        activity.finish();
    }
}
