/*
 * Adapts the owner's skuLookup to PriceTextComponent.ProductLookup, forwarding each sku unchanged
 * and returning whatever product the lookup finds, which may be null.
 */
package app.actions2;

import androidx.annotation.Nullable;

import app.billing2.InAppProduct;
import app.screen.action.PriceTextComponent;

public final class FontLookupAdapter implements
    PriceTextComponent.ProductLookup {

  final public ScreenActionBinder owner;

  public FontLookupAdapter(ScreenActionBinder owner) {
    this.owner = owner;
  }

  @Nullable
  @Override
  public final InAppProduct findProduct(@Nullable String sku) {
    return this.owner.skuLookup.findSku(sku);
  }
}
