/*
 * Finishes a product purchase for the screen controller. It clears the loading state, turns the
 * request's configured actions into one Action for the controller to run, and records a
 * buy-completed analytics event for the product.
 */
package app.screen.action2;

import app.screen.action.Action;
import app.screen.action.BuyProductAction;
import app.billing2.AnalyticsTracker;
import app.billing2.StoreClient;

public final class BuyCompletion implements StoreClient.Listener {
   public final ScreenActionHandler controller;
   public final BuyProductAction request;
   public final String productId;

   public BuyCompletion(ScreenActionHandler controller, BuyProductAction request, String productId) {
      this.controller = controller;
      this.request = request;
      this.productId = productId;
   }

   public final void complete() {
      this.controller.host.setLoading(false);
      Action action = this.controller.actionMapper.createAction(this.request.actions);
      if (action != null) {
         this.controller.onPurchased(action);
      }

      // Recorded even when createAction returned null and nothing was run.
      this.controller.trackEvent(AnalyticsTracker.PaywallEvent.BUY_COMPLETED, this.productId);
   }
}
