/*
 * Drops any click that arrives within 400 ms of the last accepted one, measured on the uptime
 * clock, and forwards the rest to onDebouncedClick.
 */
package view;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
	public final long debounceMillis = 400L;
	public long lastClickTime = 0L;

	@Override
	public final void onClick(View v) {
		long currentTime = SystemClock.uptimeMillis();
		if (currentTime - lastClickTime <= debounceMillis) {
			return;
		}
		onDebouncedClick();
		// The timestamp is set only for accepted clicks, so rejected ones don't extend the window.
		// For example, clicks at 1000, 1300 and 1401 ms run the first and the third.
		lastClickTime = currentTime;
	}

	public abstract void onDebouncedClick();
}
