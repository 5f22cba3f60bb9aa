/*
 * Describes up to four image parts of a target view plus follow-up actions. Each part is one of
 * three source kinds behind the empty ImageSource marker, so a reader must tell them apart by
 * type, testing for UrlSource, ColorSource or DrawableSource. All fields are final and the list is
 * frozen at construction.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets the target's image, background, foreground and video placeholder; each source is a URL,
 * a color or a drawable, or null to leave that part alone.
 */
public final class ImageSetAction extends AbTestResolver {
    @Nullable public final ImageSource image;
    @Nullable public final ImageSource background;
    @Nullable public final ImageSource foreground;
    @Nullable public final ImageSource placeholder;
    public final List<Action> actions;

    public ImageSetAction(@IdRes int viewId, @Nullable ImageSource image, @Nullable ImageSource background,
                          @Nullable ImageSource foreground, @Nullable ImageSource placeholder, List<Action> actions,
                          SolleVikActionFilter filter) {
        super(viewId, filter);
        checkNotNull(actions);
        this.image = image;
        this.background = background;
        this.foreground = foreground;
        this.placeholder = placeholder;
        // Copy then wrap, so order and duplicates are kept and the caller's later edits are not
        // seen.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }

    /**
     * Empty marker with no methods; all information lives in the implementing classes.
     */
    public interface ImageSource {
    }

    public static final class UrlSource implements ImageSource {
        public final String url;

        /**
         * A URL is required, but its format is not checked, so an empty or malformed string is
         * stored as is.
         */
        public UrlSource(String url) {
            checkNotNull(url);
            this.url = url;
        }
    }

    public static final class ColorSource implements ImageSource {
        /**
         * A packed ARGB int, so any int is a valid value, including 0 for fully transparent.
         */
        @ColorInt
        public final int color;

        public ColorSource(@ColorInt int color) {
            this.color = color;
        }
    }

    public static final class DrawableSource implements ImageSource {
        /**
         * Stored by reference; the constructor makes no copy of the drawable.
         */
        public final Drawable drawable;

        public DrawableSource(Drawable drawable) {
            checkNotNull(drawable);
            this.drawable = drawable;
        }
    }
}
