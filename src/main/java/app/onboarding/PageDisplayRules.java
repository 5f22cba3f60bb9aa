/*
 * Decides, for an onboarding page, whether any of its actions pass their filter, and holds the
 * fixed analytics context that the page change listener reads. Each check scans every
 * page-to-actions map in filtersByPage and keeps only actions of certain kinds whose filter
 * matches. It returns true on the first hit and false when nothing matches. Two of the checks also
 * need the action's view to be visible on that page, which they ask OnBoardingPageBuilder to
 * confirm.
 */
package app.onboarding;

import android.annotation.SuppressLint;

import androidx.annotation.IntRange;

import app.screen.action.Action;
import app.screen.action.BuyProductAction;
import app.screen.action.ChoicesComponent;
import app.screen.action.SolleVikRegisterAction;
import app.screen.action.ItemsComponent;
import app.screen.action.ListComponent;
import app.screen.action.OptionsComponent;
import app.screen.action.RegisterAppleAction;
import app.screen.action.RegisterFacebookAction;
import app.screen.action.RegisterGoogleAction;

import app.billing2.AnalyticsTracker;
import app.billing2.StoreClient;

import app.patch.manifest.PatchManifest;

import app.permissions.AsyncCallbacks;
import app.permissions.PermissionResultHandler;

import onboarding.PageHost;
import onboardingmanager.DefaultOnBoardingManager;

import app.screen.filter.SolleVikActionFilter;
import filter.FilterEvaluator;
import filter.FilterProvider;

import patch.PatchInfoProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.Preconditions;

/**
 * Evaluates the display rules of the actions of each onboarding page.
 */

public final class PageDisplayRules {
	public final FilterProvider ruleEvaluator;
	public final PatchInfoProvider tracker;
	public final String screenType;
	public final String triggerType;


	public final AsyncCallbacks rulesProvider;
	public final StoreClient sessionStore;
	public final DefaultOnBoardingManager pageCatalog;
	public final PatchManifest pageStatus;
	public final AnalyticsTracker pageEventLogger;
	public final PageHost buttonsHost;

	public final PageEvents listeners;


	/**
	 * Outer values are maps from page index to a List of Action. The outer keys are not read by
	 * these checks, and an empty map makes all three checks false.
	 */
	@SuppressLint("UseSparseArrays")
	public final HashMap filtersByPage = new HashMap();

	public String pendingKey;
	public int pendingIndex;
	/**
	 * OnBoardingPageChangeListener clears this flag and skips one round of page events.
	 */
	public boolean suppressNotify;

	/**
	 * Every dependency except buttonsHost is null-checked. The screen and trigger strings are
	 * constants sent with every page analytics event.
	 */
	public PageDisplayRules(OnBoardingPageBuilder buttonsHost, FilterEvaluator ruleEvaluator, PatchInfoProvider tracker, AnalyticsTracker pageEventLogger, PatchManifest pageStatus, DefaultOnBoardingManager pageCatalog, PageListenerList listeners, PermissionResultHandler rulesProvider, StoreClient sessionStore) {

		Preconditions.checkNotNull(tracker);
		Preconditions.checkNotNull(ruleEvaluator);
		Preconditions.checkNotNull(pageEventLogger);
		Preconditions.checkNotNull(pageStatus);
		Preconditions.checkNotNull(pageCatalog);
		Preconditions.checkNotNull(listeners);
		Preconditions.checkNotNull(rulesProvider);
		Preconditions.checkNotNull(sessionStore);
		this.buttonsHost = buttonsHost;

		this.tracker = tracker;
		this.ruleEvaluator = ruleEvaluator;
		this.pageEventLogger = pageEventLogger;
		this.pageStatus = pageStatus;
		this.pageCatalog = pageCatalog;
		this.listeners = listeners;
		this.rulesProvider = rulesProvider;
		this.sessionStore = sessionStore;

		this.screenType = "on_boarding";
		this.triggerType = "app_launch";
	}

	/**
	 * True when the page has a BuyProductAction whose filter matches. View visibility is not
	 * checked here.
	 */
	public final boolean matchesFilter(@IntRange(from = 0) int page) {

		Iterator iterator = this.filtersByPage.values().iterator();

		while (iterator.hasNext()) {
			Map pagesToActions = (Map) iterator.next();
			if (!pagesToActions.containsKey(page)) {
				continue;
			}

			List actions = (List) pagesToActions.get(page);
			// A page key mapped to null is skipped, the same as a page with no actions.
			if (actions == null) {
				continue;
			}

			for (Object obj : actions) {
				Action action = (Action) obj;
				if (!(action instanceof BuyProductAction)) {
					continue;
				}
				SolleVikActionFilter filter = action.getFilter();
				// The cast holds because the constructor accepts only a FilterEvaluator.
				boolean boughtProduct = ((FilterEvaluator) this.ruleEvaluator).matches(filter);
				if (boughtProduct)
					return true;
			}
		}
		return false;
	}

	/**
	 * Checks list, choices, options and items components. One counts only if its filter matches
	 * and its view, found by getViewId, is visible up to the root on that page.
	 */
	public final boolean matchesVisibleButtonFilter(@IntRange(from = 0) int page) {

		Iterator iter = filtersByPage.values().iterator();

		while (iter.hasNext()) {
			Map pagesToActions = (Map) iter.next();
			if (!pagesToActions.containsKey(page)) {
				continue;
			}

			List actions = (List) pagesToActions.get(page);
			if (actions == null) {
				continue;
			}

			for (Object obj : actions) {
				Action action = (Action) obj;
				if (action instanceof ListComponent || action instanceof ChoicesComponent || action instanceof OptionsComponent || action instanceof ItemsComponent) {
					SolleVikActionFilter filter = action.getFilter();
					boolean found = ((FilterEvaluator) ruleEvaluator).matches(filter);
					if (found) {
						int aId = action.getViewId();
						boolean matchingVisible = ((OnBoardingPageBuilder) buttonsHost).isViewVisibleOnPage(page, aId);

						if (matchingVisible)
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same scan as matchesVisibleButtonFilter, but over the register actions. Again, both the
	 * filter and the view's visibility must hold.
	 */
	public final boolean matchesHiddenButtonFilter(@IntRange(from = 0) int page) {

		Iterator iterator = filtersByPage.values().iterator();

		while (iterator.hasNext()) {
			Map pagesToActions = (Map) iterator.next();
			if (!pagesToActions.containsKey(page)) {
				continue;
			}

			List actions = (List) pagesToActions.get(page);
			if (actions == null) {
				continue;
			}

			for (Object obj : actions) {
				Action action = (Action) obj;
				if (action instanceof SolleVikRegisterAction || action instanceof RegisterGoogleAction || action instanceof RegisterFacebookAction || action instanceof RegisterAppleAction) {
					SolleVikActionFilter filter = action.getFilter();
					boolean found = ((FilterEvaluator) ruleEvaluator).matches(filter);
					if (found) {
						int actionId = action.getViewId();
						boolean hittingVisible = ((OnBoardingPageBuilder) buttonsHost).isViewVisibleOnPage(page, actionId);

						if (hittingVisible)
							return true;
					}
				}
			}
		}
		return false;
	}
}
