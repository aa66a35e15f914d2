// Stand-in for the MarshmallowPermissionHelper library (not served by any registry): an activity
// that asks for runtime permissions and reports the user's answer to a PermissionResult.
package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {
    private static final int REQUEST_CODE = 7;
    private PermissionResult permissionResult;

    /** Calls back at once when every permission is held; otherwise asks the user. */
    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionResult = result;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                return;
            }
        }
        result.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResult result = permissionResult;
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        permissionResult = null;
        if (grantResults.length == 0) {
            // An interrupted request (the prompt dismissed) is no answer, so nothing is granted.
            result.permissionDenied();
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    result.permissionDenied();
                } else {
                    result.permissionForeverDenied();
                }
                return;
            }
        }
        result.permissionGranted();
    }
}
