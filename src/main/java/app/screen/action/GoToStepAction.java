/*
 * Stores the target step number and a frozen follow-up list beside the view id and filter handed
 * to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves the onboarding to the step stepId, then runs the follow-up actions.
 */
public final class GoToStepAction extends AbTestResolver {
    /**
     * Taken as given: the constructor does no range check, so negative or unknown step numbers are
     * stored unchanged.
     */
    public final int stepId;
    public final List<Action> actions;

    public GoToStepAction(@IdRes int viewId, int stepId, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        checkNotNull(actions);
        this.stepId = stepId;
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
