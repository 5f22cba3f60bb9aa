/*
 * Holds a view id, a filter for the parent resolver and an unmodifiable copy of the Action items,
 * with the list checked by checkNotNull before the copy is made.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemsComponent extends AbTestResolver {

  public final List<Action> items;


  public ItemsComponent(@IdRes int viewId, SolleVikActionFilter filter, List<Action> items) {
    super(viewId, filter);

    checkNotNull(items);

    this.items = Collections.unmodifiableList(new ArrayList<>(items));
  }
}
