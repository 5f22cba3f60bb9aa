/*
 * Holds the PageListener objects that OnBoardingPageChangeListener notifies on each page change.
 */
package app.onboarding;

import java.util.ArrayList;

public final class PageListenerList implements PageEvents {
	public final ArrayList listeners;

	public PageListenerList() {
		this.listeners = new ArrayList();
	}
}
