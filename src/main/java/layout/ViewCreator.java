package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Creates the view of a tag when no factory did.
 */
public interface ViewCreator {
    @Nullable
    View onCreateView(@Nullable View parent, String name, Context context, AttributeSet attrs);
}
