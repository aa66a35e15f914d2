/*
 * Holds the app's C2D_MESSAGE permission name as a constant for code to reference.
 */
package telmerel.workstatus.example.com.workstatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "telmerel.workstatus.example.com.workstatus.permission.C2D_MESSAGE";
    }
}
