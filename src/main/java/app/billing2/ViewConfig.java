/*
 * Describes a view for ScreenConfig's header or footer: a type code, a layout resource and an
 * attribute map.
 */
package app.billing2;

import androidx.annotation.LayoutRes;

import java.util.HashMap;

import util.Preconditions;

public final class ViewConfig {

    public final boolean enabled;

    public final int type;
    @LayoutRes
    public final int layoutRes;

    public final HashMap attributes;

    /**
     * attributes must be non-null, since new HashMap(null) throws NullPointerException; the map is
     * copied shallowly.
     */
    public ViewConfig(int type, Integer layoutRes, HashMap attributes) {
        util.ArrayFactory.ordinal(type);
        Preconditions.checkNotNull(layoutRes);
        this.enabled = true;

        this.type = type;
        // The Integer is unboxed here, after Preconditions.checkNotNull has seen it.
        this.layoutRes = layoutRes;
        //noinspection unchecked
        this.attributes = new HashMap(attributes);
    }

    public ViewConfig() {
        throw null;
    }
}
