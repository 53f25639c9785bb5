/*
 * Removes the most recent text item from the editor and closes the dialog. One click changes the
 * editor's text list, text index, canvas items and bitmap map together.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Dialog;
import android.view.View;

class ClearLastListener implements View.OnClickListener {
    final Editor_Activity activity;
    private final Dialog dialog;

    ClearLastListener(Editor_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.textItems.add(activity.textIndex, "");
        activity.textIndex--;
        activity.canvasImage.removeLastItem();

        activity.textBitmaps.remove(1);
        if (!activity.textBitmaps.containsKey(1)) {
            activity.canvasImage.reset();
        }
        // Invalidate after the canvas changes so that the view redraws without the removed item.
        activity.canvasImage.invalidate();

        dialog.cancel();
    }
}
