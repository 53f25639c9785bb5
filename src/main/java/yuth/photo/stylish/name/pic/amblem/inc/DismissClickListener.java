/*
 * Click handler with the same effect as CancelClickListener: it cancels its dialog and leaves the
 * stored editor reference unused.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Editor_Activity activity;
    private final Dialog dialog;

    DismissClickListener(Editor_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View cancel_btn) {
        dialog.cancel();
    }
}
