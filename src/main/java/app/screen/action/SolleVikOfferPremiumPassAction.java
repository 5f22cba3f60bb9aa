/*
 * Keeps only a frozen follow-up list next to the view id and filter handed to AbTestResolver; the
 * constructor takes filter before actions.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Offers the premium pass through the store client.
 */
public final class SolleVikOfferPremiumPassAction extends AbTestResolver {
    public final List<Action> actions;

    public SolleVikOfferPremiumPassAction(@IdRes int viewId, SolleVikActionFilter filter, List<Action> actions) {
        super(viewId, filter);
        checkNotNull(actions);
        // Copied then wrapped, so callers cannot add or remove entries afterwards.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
