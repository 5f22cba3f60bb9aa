/*
 * Turns a permission request result into one granted or denied callback. Only request code 4243 is
 * handled, and only when a callback is registered and exactly one permission was requested. The
 * grant state is read back with ContextCompat.checkSelfPermission instead of being taken from a
 * results array.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.screen.action2.PurchaseCallback;

public final class PermissionResultHandler implements
    AsyncCallbacks {

  /**
   * Results are delivered through a cast to PurchaseCallback, so the object set here has to be
   * one; while it is null, results are dropped.
   */
  @Nullable
  public AsyncCallbacks.Callback2 callback = null;

  public final void handlePermissionResult(
      final Activity activity,
      final int requestCode,
      @NonNull final String[] permissions) {
    if (requestCode != 4243) {
      return;
    }
    if (this.callback == null) {
      return;
    }
    if (permissions.length == 0) {
      return;
    }
    // Two or more permissions cause an IllegalStateException, while an empty array returns
    // quietly.
    if (permissions.length > 1) {
      throw new IllegalStateException(
          "Multi permission request not supported for now");
    }
    final String requestedPermission = permissions[0];
    final boolean result =
        ContextCompat.checkSelfPermission(
            activity,
            requestedPermission) == PackageManager.PERMISSION_GRANTED;
    ((PurchaseCallback) this.callback).onPurchaseResult(
        requestedPermission,
        result);
  }
}
