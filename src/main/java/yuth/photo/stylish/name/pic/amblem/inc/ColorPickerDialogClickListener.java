/*
 * Routes the color dialog's button presses. Positive passes the picker's current color to the
 * dialog's listener, and negative dismisses the dialog; any other button id matches no case and
 * does nothing.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.DialogInterface;

class ColorPickerDialogClickListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog dialog;

    ColorPickerDialogClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch(which) {

            case DialogInterface.BUTTON_POSITIVE:
                dialog.colorListener.onColorSelected(dialog.picker.getColor());
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
        }
    }
}
