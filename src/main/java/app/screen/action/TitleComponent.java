/*
 * Pairs a view id and filter with a title string, which is checked with checkNotNull before it is
 * stored.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

public final class TitleComponent extends AbTestResolver {

  public final String title;


  public TitleComponent(@IdRes int viewId, String title, SolleVikActionFilter filter) {
    super(viewId, filter);

    checkNotNull(title);
    this.title = title;
  }
}
