package layout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public interface LayoutConfig {
    /**
     * Order matters: LayoutConfigImpl maps ordinal 0 to portrait and 1 to landscape.
     */
    public enum Orientation {
        PORT,
        LAND;
    }

    /**
     *
     * @return LayoutRes
     * @see androidx.annotation.LayoutRes
     */
    @LayoutRes
    @Nullable
    Integer getLayoutRes();
    int getOrientation();

    /**
     * get layout xml for the given Orientation
     * @param orientation: Orientation
     * @return string formatted XML
     */
    @Nullable
    String getTextForOrientation(Orientation orientation);
    boolean isEnabled();
}
