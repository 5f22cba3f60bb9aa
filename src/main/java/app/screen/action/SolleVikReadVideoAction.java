/*
 * Holds nothing beyond its target: the view id and filter go straight to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Starts the target video.
 */
public final class SolleVikReadVideoAction extends AbTestResolver {

    public SolleVikReadVideoAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
