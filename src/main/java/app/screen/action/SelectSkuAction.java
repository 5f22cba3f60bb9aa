/*
 * Holds an optional event payload and a frozen follow-up list beside the view id and filter handed
 * to AbTestResolver; all fields are final.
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
 * Click with an event payload; runs every follow-up action that passes its filter.
 */
public final class SelectSkuAction extends AbTestResolver {
    /**
     * Null is allowed and stored as is; no default is substituted.
     */
    @Nullable
    public final String eventPayload;
    public final List<Action> actions;

    public SelectSkuAction(@IdRes int viewId, @Nullable String eventPayload, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.eventPayload = eventPayload;
        checkNotNull(actions);
        // The copy keeps element order, which is the order the follow-ups are listed in.
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
