package app.permissions;

/**
 * Holds the callback waiting for a runtime permission answer.
 */
public interface AsyncCallbacks {
    interface Callback2 {
        void onPurchaseResult(String permission, boolean granted);
    }
}
