/*
 * Holds a view id and filter, two further view ids, and an unmodifiable copy of the Action entries
 * for the list.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListComponent extends AbTestResolver {

  /**
   * firstId and secondId are stored as given with no checks, while entries is null-checked and
   * copied.
   */
  @IdRes
  public final int firstId;
  @IdRes
  public final int secondId;

  public final List<Action> entries;


  public ListComponent(@IdRes int viewId, @IdRes int firstId, @IdRes int secondId, List<Action> entries, SolleVikActionFilter filter) {
    super(viewId, filter);

    checkNotNull(entries);

    this.firstId = firstId;
    this.secondId = secondId;

    this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
  }
}
