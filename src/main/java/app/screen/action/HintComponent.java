/*
 * Pairs a view id and filter with a hint string, which is checked with checkNotNull before it is
 * stored.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

public final class HintComponent extends AbTestResolver {

  public final String hint;


  public HintComponent(@IdRes int viewId, String hint, SolleVikActionFilter filter) {
    super(viewId, filter);

    checkNotNull(hint);
    this.hint = hint;
  }
}
