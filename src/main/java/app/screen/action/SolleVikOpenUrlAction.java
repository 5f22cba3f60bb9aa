/*
 * Stores the URL and a frozen, ordered follow-up list; the view id and filter go to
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
 * Opens url, then the first follow-up action that passes its filter.
 */
public final class SolleVikOpenUrlAction extends AbTestResolver {
    /**
     * Neither null-checked nor parsed here, so any string, null included, is stored.
     */
    public final String url;
    public final List<Action> actions;

    public SolleVikOpenUrlAction(@IdRes int viewId, String url, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.url = url;
        checkNotNull(actions);
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
