/*
 * Carries one boolean, the looping setting to apply, with the view id and filter handed to
 * AbTestResolver; it has no follow-up list.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Sets whether the target video loops.
 */
public final class SetVideoReaderLoopingAction extends AbTestResolver {
    public final boolean looping;

    public SetVideoReaderLoopingAction(@IdRes int viewId, boolean looping, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.looping = looping;
    }
}
