/*
 * Holds the custom C2D message permission name as a string constant.
 */
package more.com.nekonoirumani.chi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="more.com.nekonoirumani.chi.permission.C2D_MESSAGE";
    }
}
