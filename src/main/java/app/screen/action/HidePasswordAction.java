/*
 * Adds no state of its own: the view id and filter are all it holds, and both go to
 * AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Masks the target text.
 */
public final class HidePasswordAction extends AbTestResolver {

    public HidePasswordAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
