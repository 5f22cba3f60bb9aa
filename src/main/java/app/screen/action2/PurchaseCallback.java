/*
 * Handles one result from the permission handler. It detaches itself, records the outcome as a
 * user property, selects the stored actions according to the action's mode, and passes any Action
 * built from them to the controller.
 */
package app.screen.action2;

import app.screen.action.Action;
import action.ConditionChecker;
import app.screen.action.SolleVikPermissionAction;
import permissions.PermissionHandler;
import app.permissions.PermissionResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseCallback implements PermissionHandler.Callback {
   public final ScreenActionHandler controller;
   public final SolleVikPermissionAction store;

   public PurchaseCallback(ScreenActionHandler controller, SolleVikPermissionAction store) {
      this.controller = controller;
      this.store = store;
   }

   public final void onPurchaseResult(String productId, boolean purchased) {
      ((PermissionResultHandler)this.controller.permissionHandler).callback = null;
      this.controller.tracker.trackUserProperty(this.controller.sourceScreenName, this.controller.screenName, productId, purchased);
      List actions;
      // Mode ordinal 0 keeps the actions only when purchased, ordinal 1 only when not purchased,
      // and ordinal 2 in either case. For example, ordinal 1 with purchased false copies all the
      // actions, and any other ordinal throws.
      switch (this.store.mode.ordinal()) {
         case 0:
            actions = purchased ? new ArrayList(this.store.actions) : Collections.emptyList();
            break;
         case 1:
            actions = purchased ? Collections.emptyList() : new ArrayList(this.store.actions);
            break;
         case 2:
            actions = new ArrayList(this.store.actions);
            break;
         default:
            throw new IllegalStateException("Condition unknown");
      }

      Action action = this.controller.actionMapper.createAction(actions);
      if (action != null) {
         this.controller.onPurchased(action);
      }

   }
}
