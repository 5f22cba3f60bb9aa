package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.billing2.AnalyticsTracker;
import app.screen.filter.SolleVikActionFilter;

/**
 * Closes the screen; event is the close reason reported.
 */
public final class CloseButtonAction extends AbTestResolver {
    /** Reported close reason; login and register flows replace it. */
    public AnalyticsTracker.PaywallEvent event = AnalyticsTracker.PaywallEvent.CLOSE_BUTTON_CLICKED;

    public CloseButtonAction(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
