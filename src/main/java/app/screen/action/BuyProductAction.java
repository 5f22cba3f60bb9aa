/*
 * Action holding a product id and follow-up actions; the actions list is null-checked, then copied
 * into an unmodifiable list, so later edits to the caller's list do not reach this action and the
 * action's own list cannot be changed.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import app.screen.filter.SolleVikActionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Buys the product with the given sku, then runs the follow-up actions.
 */
public final class BuyProductAction extends AbTestResolver {
    public final String productId;
    public final List<Action> actions;

    public BuyProductAction(@IdRes int viewId, String productId, List<Action> actions, SolleVikActionFilter filter) {
        super(viewId, filter);
        this.productId = productId;
        checkNotNull(actions);
        this.actions = Collections.unmodifiableList(new ArrayList<>(actions));
    }
}
