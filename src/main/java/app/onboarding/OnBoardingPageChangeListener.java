/*
 * Keeps the activity's description views in step with the pager while it scrolls, and reports each
 * page change. During a scroll it shows only the description view of the page that is mostly in
 * view and cross-fades the content alpha. When the left page position changes, it logs leaving the
 * previous page, tells the page listeners, logs entering the new page, and refreshes the actions
 * of both views for that page.
 */
package app.onboarding;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.viewpager.widget.ViewPager;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingView;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity;

public final class OnBoardingPageChangeListener implements ViewPager.OnPageChangeListener {

	public final OnBoardingActivity activity;

	/**
	 * Last page reported. It is -1 until the first scroll callback, so the first page gets no
	 * leave event.
	 */
	public int currentPage;

	public OnBoardingPageChangeListener(OnBoardingActivity activity) {
		this.activity = activity;
		this.currentPage = -1;
	}

	@Override
	public final void onPageScrolled(int position, float fraction, int fullOffset) {
		if (!this.activity.extraViews.isEmpty()) {
			int selectPosition = this.currentPage;
			if (selectPosition < 0) {
				selectPosition = 0;
			}

			// Chooses the page that is mostly in view, with some lag so it does not flip back and
			// forth. From page 2, scrolling back reports position 1: a fraction of 0.6 keeps 2,
			// and 0.4 gives 1. Scrolling forward from 2 reports position 2 and switches to 3 only
			// once the fraction passes 0.5.
			if (selectPosition == position) {
				selectPosition = fraction > 0.5F ? position + 1 : position;
			} else if (selectPosition == position + 1 && fraction >= 0.5F) {
				selectPosition = position + 1;
			} else {
				selectPosition = position;
			}

			OnBoardingView currentPageView = (OnBoardingView) this.activity.extraViews.get(selectPosition);

			View view;
			for (int i = 0; i < this.activity.extraViews.size(); ++i) {
				view = (View) this.activity.extraViews.get(i);
				if (i == selectPosition) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}


			OnBoardingView fromPageView = (OnBoardingView) this.activity.extraViews.get(position);
			OnBoardingView nextPageView;
			if (position + 1 < this.activity.extraViews.size()) {
				nextPageView = (OnBoardingView) this.activity.extraViews.get(position + 1);
			} else {
				nextPageView = null;
			}

			// The outgoing content fades from 1 to 0 as the fraction goes from 0 to 0.25 (0.1
			// gives 0.6). The incoming content fades in from 0.75 to 1, so both are fully
			// transparent between 0.25 and 0.75.
			float descAlpha = Math.max(((1.0F - fraction) * 2.0F - 1.0F) * 2.0F - 1.0F, 0.0F);
			float fromPageAlpha = Math.max((fraction * 2.0F - 1.0F) * 2.0F - 1.0F, 0.0F);
			if (fromPageView != null) {
				fromPageView.setContentAlpha(descAlpha);
			}

			if (nextPageView != null) {
				nextPageView.setContentAlpha(fromPageAlpha);
			}

			if (fraction > 0.5F) {
				currentPageView.setContentAlpha(fromPageAlpha);
			} else {
				currentPageView.setContentAlpha(descAlpha);
			}
		}

		int previousPage = this.currentPage;
		if (previousPage != position) {
			PageDisplayRules controller = this.activity.controller;
			// A set flag swallows exactly one page change: nothing is logged or sent to listeners,
			// but currentPage and the actions are still updated.
			if (controller.suppressNotify) {
				controller.suppressNotify = false;
			} else {
				if (previousPage >= 0) {
					controller.pageEventLogger.trackPurchaseCancelled(controller.screenType, controller.triggerType, previousPage,
							controller.matchesFilter(previousPage), controller.matchesVisibleButtonFilter(previousPage),
							controller.matchesHiddenButtonFilter(previousPage));
				}
				for (Object obj : ((PageListenerList) controller.listeners).listeners) {
					PageEvents.PageListener listener = (PageEvents.PageListener) obj;
					listener.onPageSelected(position);
				}
				controller.pageEventLogger.trackPurchase(controller.screenType, controller.triggerType, position,
						controller.matchesFilter(position), controller.matchesVisibleButtonFilter(position),
						controller.matchesHiddenButtonFilter(position));
			}
			this.currentPage = position;
			OnBoardingView digitalItem = (OnBoardingView) this.activity.pagerAdapter.viewsByPosition.get(position);
			digitalItem.refreshActions();
			if (position >= 0 && position < this.activity.extraViews.size()) {
				OnBoardingView view2 = (OnBoardingView) this.activity.extraViews.get(position);
				view2.refreshActions();
			}
		}
	}

	@Override
	public final void onPageSelected(@IntRange(from = 0) int position) {
		// Page changes are handled in {@link #onPageScrolled(int, float, int)}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
}
