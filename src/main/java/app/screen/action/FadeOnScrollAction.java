package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Fades the target in while the onboarding pages scroll.
 */
public final class FadeOnScrollAction extends AbTestResolver {

    public FadeOnScrollAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
