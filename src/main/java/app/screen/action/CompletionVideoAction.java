/*
 * Pairs a target view and filter, both passed up to AbTestResolver, with a fixed list of follow-up
 * actions; nothing changes after construction.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the follow-up actions when the target video completes.
 */
public final class CompletionVideoAction extends AbTestResolver {
    public final List<Action> actions;

    public CompletionVideoAction(@IdRes int viewId, SolleVikActionFilter filter, List<Action> actions) {
        super(viewId, filter);
        checkNotNull(actions);
        // Copying before wrapping keeps later edits to the caller's list out, and the wrapper
        // makes add or remove throw UnsupportedOperationException.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
