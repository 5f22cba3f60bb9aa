package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.billing2.AnalyticsTracker;
import app.screen.filter.SolleVikActionFilter;

/**
 * Return to the app: every screen of the flow finishes; event is the reason reported.
 */
public final class PremiumPassItem extends AbTestResolver {
    /** Reported reason; login and register flows replace it. */
    public AnalyticsTracker.ScreenEvent event = AnalyticsTracker.ScreenEvent.RETURN_TO_APP_BUTTON_CLICKED;

    public PremiumPassItem(@IdRes int viewId, SolleVikActionFilter filter) {
        super(viewId, filter);
    }
}
