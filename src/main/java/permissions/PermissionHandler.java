/*
 * Holds a nested Callback type that only extends AsyncCallbacks.Callback2.
 */
package permissions;

import app.permissions.AsyncCallbacks;

public interface PermissionHandler {
    interface Callback extends AsyncCallbacks.Callback2 {
    }
}
