/*
 * Debounced click handler that first reports an app event to the owner's billing object, using the
 * owner's email and password, and then passes its ListComponent to the action runner through
 * onPurchased.
 */
package app.actions2;

import app.screen.action.ListComponent;
import view.DebouncedClickListener;

public final class PrepareAndRunTask extends DebouncedClickListener {

  final public ScreenActionBinder owner;
  final public ListComponent target;

  public PrepareAndRunTask(
      ScreenActionBinder owner,
      ListComponent target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void onDebouncedClick() {
    this.owner.billing.trackAppEvent(
        this.owner.email,
        this.owner.password);
    this.owner.actionRunner.onPurchased(this.target);
  }
}
