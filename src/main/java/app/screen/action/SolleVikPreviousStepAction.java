/*
 * Adds no fields: the target view id and filter passed to AbTestResolver are all it holds.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Moves the onboarding to its previous step.
 */
public final class SolleVikPreviousStepAction extends AbTestResolver {

    public SolleVikPreviousStepAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
