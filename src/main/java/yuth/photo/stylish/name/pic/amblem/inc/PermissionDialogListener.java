package yuth.photo.stylish.name.pic.amblem.inc;

import android.content.DialogInterface;

/**
 * The rationale dialog's buttons: OK asks for the storage permissions again, Cancel only closes.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
    final Home_Activity activity;

    PermissionDialogListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only OK asks again; every other button just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkStoragePermission();
        }
        // Dismissed for every button, after the request for OK.
        dialog.dismiss();
    }
}
