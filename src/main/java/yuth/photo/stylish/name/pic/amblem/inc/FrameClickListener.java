/*
 * Sets the editor's background view to the frame resource at the clicked position and marks that a
 * frame is applied. Position indexes frameIds directly, so the list's order must match that array.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FrameClickListener implements AdapterView.OnItemClickListener {
    final Editor_Activity activity;

    FrameClickListener(Editor_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.backgroundImage.setBackgroundResource(activity.frameIds[position]);
        activity.hasFrame = true;
        Log.i("frame no", "" + position);
    }
}
