/*
 * Completes a premium pass offer. It clears the controller's loading state, expands the offer's
 * actions into a list, tags close-button and premium-pass entries with offer-completed analytics
 * events, and hands the whole list to the controller.
 */
package app.screen.action2;

import app.screen.action.Action;
import app.screen.action.CloseButtonAction;
import app.screen.action.SolleVikOfferPremiumPassAction;
import app.screen.action.PremiumPassItem;
import app.billing2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Iterator;

public final class PremiumPassOffer {
   public final ScreenActionHandler controller;
   public final SolleVikOfferPremiumPassAction offers;

   public PremiumPassOffer(ScreenActionHandler controller, SolleVikOfferPremiumPassAction offers) {
      this.controller = controller;
      this.offers = offers;
   }

   public final void markCompleted() {
      this.controller.host.setLoading(false);
      ArrayList actions = this.controller.actionMapper.expandActions(this.offers.actions);
      Iterator iterator = ((ArrayList<Action>)actions).iterator();

      while(iterator.hasNext()) {
         Action action = (Action)iterator.next();
         // Close buttons get the paywall event and premium pass items get the screen event; all
         // other actions stay untagged.
         if (action instanceof CloseButtonAction) {
            ((CloseButtonAction)action).event = AnalyticsTracker.PaywallEvent.OFFER_PREMIUM_PASS_COMPLETED;
         } else if (action instanceof PremiumPassItem) {
            ((PremiumPassItem)action).event = AnalyticsTracker.ScreenEvent.OFFER_PREMIUM_PASS_COMPLETED;
         }
      }

      // Runs only after tagging, so the list handed over already carries the events.
      this.controller.handleActions(actions);
   }
}
