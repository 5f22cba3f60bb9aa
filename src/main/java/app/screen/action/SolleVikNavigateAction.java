/*
 * Names the destination screen and a transparency flag; the view id and filter go to
 * AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;

/**
 * Opens another custom screen of the same flow.
 */
public final class SolleVikNavigateAction extends AbTestResolver {
    /**
     * Not null-checked, so a null name is accepted and stored.
     */
    public final String screenName;
    public final boolean transparent;

    public SolleVikNavigateAction(@IdRes int viewId, String screenName, boolean transparent, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.screenName = screenName;
        this.transparent = transparent;
    }
}
