package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Shows the target, fading in over duration milliseconds (0: at once).
 */
public final class ShowAction extends AbTestResolver {
    public final int duration;

    public ShowAction(@IdRes int viewId, int duration, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.duration = duration;
    }
}
