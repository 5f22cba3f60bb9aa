package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests one runtime permission; the follow-up actions run when mode says so for the answer.
 */
public final class SolleVikPermissionAction extends AbTestResolver {
    public final String permission;
    public final ExecuteNextActionsCondition mode;
    public final List<Action> actions;

    public SolleVikPermissionAction(@IdRes int viewId, String permission, ExecuteNextActionsCondition mode,
                                    List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        checkNotNull(permission);
        checkNotNull(mode);
        checkNotNull(actions);
        this.permission = permission;
        this.mode = mode;
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }

    /**
     * Order matters: the permission callback switches on the ordinal.
     */
    public enum ExecuteNextActionsCondition {
        PERMRISSION_GRANTED,
        PERMRISSION_DENIED,
        ALWAYS
    }
}
