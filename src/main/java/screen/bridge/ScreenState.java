/*
 * Groups the inputs for building one named screen inside a container and starts two empty sets for
 * inject and show/hide targets.
 */
package screen.bridge;

import android.view.ViewGroup;

import app.actions2.ScreenActionBinder;
import app.patch.manifest.PatchManifest;

import util.Preconditions;

import layout.Inflater;
import layout.ViewInflater;

import java.util.HashSet;

public final class ScreenState {
    public final ScreenActionBinder actionBinder;
    public final ViewGroup container;
    public final PatchManifest manifest;
    public final Inflater inflater;
    public final String screenName;

    public final HashSet injectTargets;
    public final HashSet showHideTargets;

    public ScreenState(ScreenActionBinder engine, ViewGroup container, PatchManifest dataSource, ViewInflater listener, String screenId) {
        this.injectTargets = new HashSet();
        this.showHideTargets = new HashSet();
        // Only the container, manifest and screen id are checked here; the action binder and
        // inflater are stored without a check.
        Preconditions.checkNotNull(container);
        Preconditions.checkNotNull(dataSource);
        Preconditions.checkNotNull(screenId);
        this.actionBinder = engine;
        this.container = container;
        this.manifest = dataSource;
        this.inflater = listener;
        this.screenName = screenId;
    }
}
