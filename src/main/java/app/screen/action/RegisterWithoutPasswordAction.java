/*
 * Stores the e-mail field id, a terms checkbox id with its inversion flag, and a frozen follow-up
 * list; the view id and filter go to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Register with the e-mail typed in emailId only.
 */
public final class RegisterWithoutPasswordAction extends AbTestResolver {
    @IdRes
    public final int emailId;
    /**
     * Neither id is validated by the constructor, so any int, 0 included, is stored as given.
     */
    @IdRes
    public final int checkBoxId;
    public final boolean checkBoxInverse;
    public final List<Action> actions;

    public RegisterWithoutPasswordAction(@IdRes int viewId, int emailId, int checkBoxId, boolean checkBoxInverse, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.emailId = emailId;
        this.checkBoxId = checkBoxId;
        this.checkBoxInverse = checkBoxInverse;
        checkNotNull(actions);
        // Copy then wrap: order and duplicates are kept, and later edits to the argument are not
        // seen.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
