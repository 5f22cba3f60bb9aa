/*
 * Pairs a delay with a frozen follow-up list, alongside the view id and filter handed to
 * AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the follow-up actions after delayMillis.
 */
public final class NextScreenAction extends AbTestResolver {
    /**
     * Stored without checking, so zero or negative values are accepted at construction.
     */
    public final long delayMillis;
    public final List<Action> actions;

    public NextScreenAction(@IdRes int viewId, long delayMillis, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.delayMillis = delayMillis;
        checkNotNull(actions);
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
