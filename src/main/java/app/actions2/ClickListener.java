/*
 * Plain click listener with no debouncing of its own: every click on the view passes the stored
 * ValueRangeComponent to the owner's action runner through onPurchased.
 */
package app.actions2;

import android.view.View;

import app.screen.action.ValueRangeComponent;

public final class ClickListener implements
    View.OnClickListener {

  final public ScreenActionBinder owner;
  final public ValueRangeComponent item;

  public ClickListener(
      ScreenActionBinder owner,
      ValueRangeComponent item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    this.owner.actionRunner.onPurchased(this.item);
  }
}
