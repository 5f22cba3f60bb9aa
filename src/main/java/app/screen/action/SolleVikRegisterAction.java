/*
 * Stores three view ids, an inversion flag for the terms checkbox and a frozen follow-up list; the
 * view id and filter go to AbTestResolver, and nothing changes afterwards.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Register with the e-mail (title) and password (subtitle) fields; checkBoxId is the terms checkbox, 0 for none.
 */
public final class SolleVikRegisterAction extends AbTestResolver {
    /**
     * Stored as given; none of the three ids is checked here, so any int, 0 included, is accepted.
     */
    @IdRes
    public final int title;
    @IdRes
    public final int subtitle;
    @IdRes
    public final int checkBoxId;
    /**
     * Kept even when checkBoxId is 0; the constructor does not tie the two together.
     */
    public final boolean checkBoxInverse;
    public final List<Action> actions;

    public SolleVikRegisterAction(@IdRes int viewId, int title, int subtitle, int checkBoxId, boolean checkBoxInverse, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.title = title;
        this.subtitle = subtitle;
        this.checkBoxId = checkBoxId;
        this.checkBoxInverse = checkBoxInverse;
        checkNotNull(actions);
        // A null list fails construction, since the copy itself would throw NullPointerException;
        // an empty list is accepted.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
