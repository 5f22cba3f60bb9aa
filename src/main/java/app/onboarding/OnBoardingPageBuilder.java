/*
 * Answers whether a view inside an onboarding page is really shown, and rebuilds the activity's
 * description views, one per page layout. A visibility lookup searches the pager page first, then
 * the description view with the same index, then the overlay. PageDisplayRules uses these lookups
 * when it reports which buttons a page showed.
 */
package app.onboarding;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingView;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity;

import java.util.List;

import app.feature.FeatureType;
import onboarding.PageHost;

import layout.LayoutConfig;

public final class OnBoardingPageBuilder implements PageHost {

	public final OnBoardingActivity activity;

	public OnBoardingPageBuilder(OnBoardingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Checks whether a view is visible up to the root.
	 */
	public static boolean isVisibleUpToRoot(@Nullable View v) {
		if (v.getVisibility() != View.VISIBLE)
			return false;

		ViewParent parent = v.getParent();
		if (parent == null)
			return true;

		if (parent instanceof View) {
			return isVisibleUpToRoot((View) parent);
		}

		return true;
	}

	public final boolean isViewVisibleOnPage(@IntRange(from = 0) int pageIndex, @IdRes int viewId) {

		OnBoardingView v = (OnBoardingView) activity.pagerAdapter.viewsByPosition.get(pageIndex);
		View view = v.findViewById(viewId);
		if (view != null) {
			return isVisibleUpToRoot(view);
		}

		OnBoardingView v2 = (OnBoardingView) activity.extraViews.get(pageIndex);
		view = v2.findViewById(viewId);
		if (view != null) {
			return isVisibleUpToRoot(view);
		}

		view = activity.overlayView.findViewById(viewId);
		if (view != null) {
			return isVisibleUpToRoot(view);
		}

		return false;
	}

	public final void addPages(List<LayoutConfig> pages) {
		activity.contentFrame.removeAllViews();
		activity.extraViews.clear();

		for (int i = 0; i < pages.size(); i++) {
			LayoutConfig config = pages.get(i);
			OnBoardingView onBoardingView = new OnBoardingView(activity);
			onBoardingView.setup(FeatureType.DESCRIPTION, i, config, activity.viewListener);
			activity.extraViews.add(onBoardingView);
			activity.contentFrame.addView(onBoardingView);
		}
	}
}
