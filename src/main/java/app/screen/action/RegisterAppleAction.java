/*
 * Stores a terms checkbox id, an inversion flag and a frozen follow-up list; the view id and
 * filter go to AbTestResolver.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Register with Apple; checkBoxId is the terms checkbox, 0 for none.
 */
public final class RegisterAppleAction extends AbTestResolver {
    @IdRes
    public final int checkBoxId;
    /**
     * Kept as given; the constructor does not tie it to checkBoxId, so it is set even when
     * checkBoxId is 0.
     */
    public final boolean checkBoxInverse;
    public final List<Action> actions;

    public RegisterAppleAction(@IdRes int viewId, int checkBoxId, boolean checkBoxInverse, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.checkBoxId = checkBoxId;
        this.checkBoxInverse = checkBoxInverse;
        checkNotNull(actions);
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
