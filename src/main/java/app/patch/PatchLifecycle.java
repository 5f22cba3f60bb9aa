/*
 * Holds only a nested listener type whose one callback signals a state change.
 */
package app.patch;

public interface PatchLifecycle {
    interface StateListener {
        void onStateChanged();
    }
}
