/*
 * Needs only a target and a filter, both passed to AbTestResolver; it stores nothing further.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Shows the target text unmasked.
 */
public final class ShowPasswordAction extends AbTestResolver {

    public ShowPasswordAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
