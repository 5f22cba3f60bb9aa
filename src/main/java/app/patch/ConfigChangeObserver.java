/*
 * Forwards each change notification from the store client to every state listener on the patch
 * manager, calling them directly on the notifying thread without posting to the helper's thread.
 */
package app.patch;

import app.billing2.StoreClient;

public final class ConfigChangeObserver implements StoreClient.ChangeListener {
    public final PatchManager manager;

    public ConfigChangeObserver(final PatchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged() {
        for (final PatchLifecycle.StateListener listener : this.manager.listeners) {
            listener.onStateChanged();
        }
    }
}
