// Stand-in for the support library's permission-result callback interface.
package android.support.v4.app;

public interface o {

    // Called with the result of a permission request.
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
