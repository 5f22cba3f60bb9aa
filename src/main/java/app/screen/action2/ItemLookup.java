/*
 * Lets price text look up InAppProduct entries by id through the controller's sourceResolver.
 */
package app.screen.action2;

import androidx.annotation.Nullable;

import app.screen.action.PriceTextComponent;
import app.billing2.InAppProduct;

public final class ItemLookup implements PriceTextComponent.ProductLookup {
   public final ScreenActionHandler controller;

   public ItemLookup(ScreenActionHandler controller) {
      this.controller = controller;
   }

   @Override
   @Nullable
   public final InAppProduct findProduct(@Nullable String productId) {
      // The id, which may be null, is passed on unchanged, and a null result is returned as is.
      return this.controller.sourceResolver.resolve(productId);
   }
}
