// Stand-in for the support library's ContextCompat: hands the permission
// check on to the framework.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    // Checks whether the permission is granted.
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
