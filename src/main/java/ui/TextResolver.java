/*
 * Narrows SkuLookup's findSku to a nullable InAppProduct looked up by a nullable string.
 */
package ui;

import androidx.annotation.Nullable;

import app.actions2.ScreenActionBinder;
import app.billing2.InAppProduct;

public interface TextResolver extends ScreenActionBinder.SkuLookup {
  @Override
  @Nullable
  InAppProduct findSku(@Nullable String s);
}
