// Stand-in for the support library's ActivityCompat: hands permission
// requests on to the framework.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    // Called with the result of a permission request.
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    // Asks the user for the permissions.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike the support library, no fallback below API 23.
        activity.requestPermissions(permissions, requestCode);
    }

    // Whether to show the reason for asking for the permission.
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
