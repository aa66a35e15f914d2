// Stand-in for the MarshmallowPermissionHelper library (not served by any registry): the answer to
// a runtime permission request.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
