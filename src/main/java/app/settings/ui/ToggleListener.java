/*
 * Forwards each checked-state change of a compound button to the static
 * SettingItemView.onCheckedChanged, passing the owner view given at construction.
 */
package app.settings.ui;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingItemView owner;

	public ToggleListener(SettingItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingItemView.onCheckedChanged(owner, isChecked);
	}
}
