/*
 * Dismisses the AlertDialog given at construction rather than the dialog argument onClick
 * receives, so it must be built with the dialog it is attached to. The pressed button makes no
 * difference.
 */
package yuth.photo.stylish.name.pic.amblem.inc;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * OK on the exit screen's alert closes the alert.
 */
class AlertOkListener implements DialogInterface.OnClickListener {
    final ExitActivity activity;
    private final AlertDialog alertDialog;

    AlertOkListener(ExitActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }
}
