package screen.bridge;

import android.view.ViewGroup;

import app.actions2.ScreenActionBinder;
import app.actions2.ScreenActionEngine;
import app.patch.manifest.PatchManifest;

import util.Preconditions;

import layout.Inflater;
import layout.ViewInflater;

import java.util.HashSet;

public final class ScreenState {
    public final ScreenActionEngine engine;
    public final ViewGroup container;
    public final PatchManifest dataSource;
    public final Inflater listener;
    public final String screenId;

    public final HashSet pendingEvents;
    public final HashSet finishedEvents;

    /**
     * The event sets are created before the checks. container, dataSource and screenId must be
     * non-null. engine and listener are not checked and may be null.
     */
    public ScreenState(ScreenActionBinder engine, ViewGroup container, PatchManifest dataSource, ViewInflater listener, String screenId) {
        this.pendingEvents = new HashSet();
        this.finishedEvents = new HashSet();
        Preconditions.checkNotNull(container);
        Preconditions.checkNotNull(dataSource);
        Preconditions.checkNotNull(screenId);
        this.engine = engine;
        this.container = container;
        this.dataSource = dataSource;
        this.listener = listener;
        this.screenId = screenId;
    }
}
