/*
 * Debounced click handler: when onDebouncedClick fires, it hands its ForgetPasswordAction to the
 * owner's action runner through onPurchased.
 */
package app.actions2;

import app.screen.action.ForgetPasswordAction;
import view.DebouncedClickListener;

public final class ActionTask extends DebouncedClickListener {

  final public ScreenActionBinder owner;
  final public ForgetPasswordAction target;

  public ActionTask(
      ScreenActionBinder owner,
      ForgetPasswordAction target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void onDebouncedClick() {
    this.owner.actionRunner.onPurchased(this.target);
  }
}
