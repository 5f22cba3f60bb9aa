/*
 * Carries the view id of the e-mail field and the follow-up actions for a reset trigger; both are
 * fixed at construction, and the view id and filter go to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Password reset for the e-mail typed in textId.
 */
public final class ForgetPasswordAction extends AbTestResolver {
    @IdRes
    public final int textId;
    public final List<Action> actions;

    public ForgetPasswordAction(@IdRes int viewId, int textId, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.textId = textId;
        checkNotNull(actions);
        // Copied then wrapped, so the list keeps the caller's order and duplicates but does not
        // see the caller's later edits.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
