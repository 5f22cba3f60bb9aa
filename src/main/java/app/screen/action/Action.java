package app.screen.action;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

/**
 * One action of a dynamic screen, built from an action view of the layout: the view it targets
 * and the filter that decides whether it applies.
 */
public interface Action {
    @IdRes
    int getViewId();

    SolleVikActionFilter getFilter();
}
