/*
 * Holds a view id, a filter passed to the parent resolver, and an unmodifiable list of Action
 * options.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionsComponent extends AbTestResolver {

  public final List<Action> options;


  public OptionsComponent(@IdRes int viewId, SolleVikActionFilter filter, List<Action> options) {
    super(viewId, filter);

    checkNotNull(options);

    // Copying first keeps later changes to the caller's list out of options.
    this.options = Collections.unmodifiableList(new ArrayList<>(options));
  }
}
