package app.onboarding;

import androidx.annotation.IntRange;

/**
 * Callbacks for onboarding page changes.
 */
public interface PageEvents {

	interface PageListener {

		void onPageEntering(@IntRange(from = 0) int page);

		/**
		 * Called when a page is changing.
		 * @param page the page that is now shown to the user.
		 */
		void onPageSelected(@IntRange(from = 0) int page);

		void onPageChangeDone();
	}

}
