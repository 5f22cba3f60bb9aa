/*
 * Holds a view id, a filter handed to the parent resolver, and a fixed list of Action choices for
 * that view.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChoicesComponent extends AbTestResolver {

  public final List<Action> choices;

  public ChoicesComponent(@IdRes int viewId, SolleVikActionFilter filter, List<Action> choices) {
    super(viewId, filter);

    checkNotNull(choices);

    // The ArrayList copy keeps later changes to the caller's list out of choices.
    this.choices = Collections.unmodifiableList(new ArrayList<>(choices));
  }
}
