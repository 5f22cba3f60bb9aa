/*
 * Immutable LayoutConfig holding an enabled flag, an int, optional portrait and landscape XML
 * texts, and an optional layout resource. fromOptions builds one from a ViewConfig.
 */
package layout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.HashMap;

import app.billing2.ViewConfig;
import util.ArrayFactory;
import util.Preconditions;

public final class LayoutConfigImpl implements LayoutConfig {
    public final int minVersion;
    public final boolean enabled;
    public final String portText;
    public final String landText;
    public final Integer layoutRes;

    public LayoutConfigImpl(boolean enabled, int minVersion, @Nullable String portText, @Nullable String landText, @Nullable @LayoutRes Integer layoutRes, HashMap<String, String> attributes) {
        // The incoming attributes map is copied but not kept in any field.
        ArrayFactory.ordinal(minVersion);
        this.enabled = enabled;
        this.minVersion = minVersion;
        this.portText = portText;
        this.landText = landText;
        this.layoutRes = layoutRes;
        new HashMap<>(attributes);
    }

    @SuppressWarnings({"WeakerAccess"})
    public static LayoutConfigImpl fromOptions(ViewConfig viewConfig) {
        Preconditions.checkNotNull(viewConfig);
        return new LayoutConfigImpl(
                viewConfig.enabled,
                viewConfig.type,
                null,
                null,
                viewConfig.layoutRes,
                new HashMap<>(viewConfig.attributes));
    }

    @Override
    @Nullable
    public Integer getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public int getOrientation() {
        return this.minVersion;
    }

    @Override
    @Nullable
    public String getTextForOrientation(Orientation orientation) {
        // Orientation has two constants: ordinal 0 is PORT and 1 is LAND. Any other ordinal
        // throws.
        int i = orientation.ordinal();
        if (i == 0) {
            return this.portText;
        }
        if (i == 1) {
            return this.landText;
        }
        throw new IllegalStateException("Undefined orientation: " + orientation);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
