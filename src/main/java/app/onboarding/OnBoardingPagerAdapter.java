/*
 * Pager adapter that builds one page view per LayoutConfig on demand and records each view by
 * position, so OnBoardingPageBuilder can look up controls on a page. Each page view also serves as
 * its own pager key.
 */
package app.onboarding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingView;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingViewListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.feature.FeatureType;

import layout.LayoutConfig;

public final class OnBoardingPagerAdapter extends PagerAdapter {

	public final OnBoardingView.Owner viewListener;

	public final ArrayList pages;
	/**
	 * Maps a position to the last view made for it. destroyItem only removes the view from the
	 * container, so the entry stays until that position is instantiated again.
	 */
	public final HashMap viewsByPosition;

	public OnBoardingPagerAdapter(OnBoardingViewListener viewListener) {
		this.viewListener = viewListener;
		this.pages = new ArrayList();
		this.viewsByPosition = new HashMap();
	}

	@Override
	public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@NonNull
	@Override
	public final Object instantiateItem(@NonNull ViewGroup container, @IntRange(from = 0) int position) {

		LayoutConfig pageItem = (LayoutConfig) this.pages.get(position);

		OnBoardingView onBoardingView = new OnBoardingView(container.getContext());
		// -1 is MATCH_PARENT for both width and height.
		onBoardingView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		onBoardingView.setup(FeatureType.PAGE, position, pageItem, viewListener);

		viewsByPosition.put(position, onBoardingView);
		// Index 0 puts the new page beneath the existing children.
		container.addView(onBoardingView, 0);

		return onBoardingView;
	}

	@Override
	public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view.equals(object);
	}



}
