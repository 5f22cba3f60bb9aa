/*
 * A BaseLayout that implements the CircularRevealWidget contract and leaves drawing and opacity to
 * BaseLayout.
 */
package reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import revealwidget.CircularRevealWidget;
import widget.BaseLayout;

/**
 * The class is not final, so subclasses may override the reveal accessors, but not draw or
 * isOpaque, which are final.
 */
public class CircularRevealLayout extends BaseLayout implements CircularRevealWidget {

    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Painting is entirely BaseLayout's, and since the method is final, subclasses cannot
        // change it.
        super.draw(canvas);
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    @Nullable
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public final boolean isOpaque() {
        // Opacity comes unchanged from BaseLayout, and being final it cannot be overridden
        // further.
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int i) {
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }
}
