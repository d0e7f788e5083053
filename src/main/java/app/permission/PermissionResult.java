package app.permission;

/**
 * The answer for one permission: whether it was granted, and whether the system would show a
 * rationale (false after a denial with "don't ask again").
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
