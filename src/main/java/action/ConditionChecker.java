/*
 * Wraps one FilterEvaluator and scans action lists in their given order, asking it to accept each
 * action's filter: selectAction stops at the first accepted action, createAction returns exactly
 * what selectAction returns, and expandActions keeps scanning to collect all accepted ones.
 */
package action;

import androidx.annotation.Nullable;

import app.screen.action.Action;
import filter.FilterEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks follow-up actions by their filters.
 */
public final class ConditionChecker {
    public final FilterEvaluator filterEvaluator;

    public ConditionChecker(FilterEvaluator filterEvaluator) {
        this.filterEvaluator = filterEvaluator;
    }

    /** The first action whose filter passes, or null. */
    @Nullable
    public Action selectAction(List<? extends Action> actions) {
        for (Action action : actions) {
            if (filterEvaluator.accepts(action.getFilter())) {
                return action;
            }
        }
        // Reached for an empty list, or when no action's filter is accepted.
        return null;
    }

    @Nullable
    public Action createAction(List<? extends Action> actions) {
        return selectAction(actions);
    }

    /** Every action whose filter passes, in order. */
    public ArrayList<Action> expandActions(List<? extends Action> actions) {
        // Always a new list, empty when nothing passes and never null.
        ArrayList<Action> result = new ArrayList<>();
        for (Action action : actions) {
            if (filterEvaluator.accepts(action.getFilter())) {
                result.add(action);
            }
        }
        return result;
    }
}
