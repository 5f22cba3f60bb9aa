/*
 * Holds one screen's display settings: closability, full-screen flag, orientation, optional id
 * lists, header and footer ViewConfigs, and extra values.
 */
package app.billing2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScreenConfig {
    /**
     * Initialized at its declaration, so it is -1 for every instance, a value that ScreenPatch's
     * index check accepts.
     */
    public final int     patchIndex = -1;

    public final boolean closable;
    public final boolean fullScreen;
    public final int     orientation;
    @Nullable public final ArrayList  skus;
    @Nullable public final ArrayList  offers;
    @Nullable public final ArrayList  tags;
    @Nullable public final ArrayList  features;

    @Nullable
    public final ViewConfig header;
    @Nullable
    public final ViewConfig footer;

    @Nullable public final HashMap extras;

    /**
     * Null lists and maps stay null; non-null ones are copied, so later changes to the caller's
     * collections do not reach this object.
     */
    public ScreenConfig(boolean closable, boolean fullScreen, int orientation, ArrayList skus, ArrayList offers, ArrayList tags, ArrayList features, ViewConfig header, ViewConfig footer, HashMap extras) {
        this.closable    = closable;
        this.fullScreen  = fullScreen;
        this.orientation = orientation;

        //noinspection unchecked
        this.skus        = skus == null ? null : new ArrayList(skus);
        this.offers      = offers == null ? null : new ArrayList(offers);
        this.tags        = tags == null ? null : new ArrayList(tags);
        this.features    = features == null ? null : new ArrayList(features);

        this.header      = header;
        this.footer      = footer;

        // The copy is shallow: the map is new, but its keys and values are the caller's objects.
        this.extras      = extras == null ? null : new HashMap(extras);
    }
}
