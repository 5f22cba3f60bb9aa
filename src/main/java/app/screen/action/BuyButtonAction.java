package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rewarded-ad button: after the reward, the first follow-up action that passes its filter runs.
 */
public final class BuyButtonAction extends AbTestResolver {
    public final List<Action> actions;

    public BuyButtonAction(@IdRes int viewId, SolleVikActionFilter filter, List<Action> actions) {
        super(viewId, filter);
        checkNotNull(actions);
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
