/*
 * Holds nothing beyond what AbTestResolver takes; the view id and filter are passed straight up.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Hides the target view (INVISIBLE).
 */
public final class IgnoredAction extends AbTestResolver {

    public IgnoredAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
