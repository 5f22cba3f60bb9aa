package layout;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Inflates a screen's layout into a container.
 */
public interface Inflater {
    void inflate(LayoutConfig data, @Nullable ViewGroup parent);
}
