/*
 * Base class that keeps an action's target view id and its filter, checked non-null when built,
 * and serves them through final getters, so subclasses add only their own fields.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

/**
 * Base of the actions: the target view id and the filter.
 */
public abstract class AbTestResolver implements Action {
    @IdRes
    public final int viewId;
    public final SolleVikActionFilter filter;

    protected AbTestResolver(@IdRes int viewId, SolleVikActionFilter filter) {
        checkNotNull(filter);
        this.viewId = viewId;
        this.filter = filter;
    }

    @Override
    public final int getViewId() {
        return viewId;
    }

    @Override
    public final SolleVikActionFilter getFilter() {
        return filter;
    }
}
