/*
 * Handles the OK button of the text-entry dialog. Non-empty input becomes the editor's logo text,
 * is rendered as a red bitmap at size 80 with no font path, and is added to the canvas. Empty
 * input or a failed render shows a toast, and the dialog is cancelled on every path.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class TextInputListener implements View.OnClickListener {
    final Editor_Activity activity;
    private final EditText input;
    private final Dialog dialog;

    TextInputListener(Editor_Activity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View okBtn) {
        if (input.getText() == null) {
            Toast.makeText(activity, "No Txt Enter..", Toast.LENGTH_LONG)
                    .show();
        } else if (input.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(activity, "No Txt Enter..", Toast.LENGTH_LONG)
                    .show();
        } else {
            // logoText is stored before rendering, so it keeps the new text even when the bitmap
            // comes back null.
            activity.logoText = input.getText().toString();
            Bitmap textBitmap = activity.createTextBitmap(input.getText().toString(), 80,
                    Color.RED, null);
            if (textBitmap != null) {
                activity.addBitmap(textBitmap, "TxtLogo");
                // hasText becomes true only once a bitmap is actually added.
                activity.hasText = true;
            } else {
                Toast.makeText(activity, "Error..", Toast.LENGTH_LONG).show();
            }
        }
        dialog.cancel();
    }
}
