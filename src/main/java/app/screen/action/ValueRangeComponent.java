/*
 * Wraps an id with a maximum width and height into an InputImageImportMetadata, held as valueRange
 * and tied to a view id and filter.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import imageimport.InputImageImportMetadata;
import app.screen.filter.SolleVikActionFilter;

public final class ValueRangeComponent extends AbTestResolver {

  public final InputImageImportMetadata valueRange;


  public ValueRangeComponent(@IdRes int viewId, String valueRangeId, int maxWidth, int maxHeight, SolleVikActionFilter filter) {
    super(viewId, filter);

    // Only the id is null-checked, and the width and height are passed on without checks.
    checkNotNull(valueRangeId);

    this.valueRange = new InputImageImportMetadata(valueRangeId, maxWidth, maxHeight);
  }
}
