/*
 * Holds two optional strings, an event payload and a survey question id, and a frozen follow-up
 * list, with the view id and filter handed to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves the onboarding to its next step.
 */
public final class SolleVikNextStepAction extends AbTestResolver {
    @Nullable
    public final String eventPayload;
    /**
     * May be null; it is stored without checking and independently of eventPayload.
     */
    @Nullable
    public final String surveyQuestionId;
    public final List<Action> actions;

    public SolleVikNextStepAction(@IdRes int viewId, @Nullable String eventPayload, @Nullable String surveyQuestionId, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.eventPayload = eventPayload;
        this.surveyQuestionId = surveyQuestionId;
        checkNotNull(actions);
        // Both nullable strings are assigned before this check, but a null list still fails
        // construction, so no half-built instance escapes.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
