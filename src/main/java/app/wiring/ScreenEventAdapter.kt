/*
 * Gives AnalyticsTracker implementations a base in which the overridden methods do nothing and
 * return Unit, so a subclass overrides only the events it needs. It does not override
 * trackPaywallEvent or trackScreenEvent; a concrete subclass must supply those, as
 * SplashStoreScreenListener does. Because the start methods here are empty too, a subclass that
 * leaves them alone starts no flow when the composite forwards those calls to it.
 */
package app.wiring

import android.app.Activity
import app.billing2.AnalyticsTracker
import app.billing2.AuthProvider
import app.billing2.InAppProduct

internal abstract class ScreenEventAdapter : AnalyticsTracker {
    /**
     * Purchase-related calls are ignored outright, so positions and flags are never read or
     * checked in this base.
     */
    override fun trackPurchase(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) = Unit
    override fun trackEvent(screenName: String, sourceScreenName: String) = Unit
    override fun trackPurchaseCompleted(
        screenName: String,
        sourceScreenName: String,
        eventPayload: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) = Unit
    /**
     * startAuthFlow, startPurchase and startSubscriptionFlow do nothing here. The Activity passed
     * in is neither used nor kept, so this base holds no reference to it.
     */
    override fun startAuthFlow(activity: Activity, screenName: String, sourceScreenName: String) = Unit
    override fun trackEventWithPayload(
        screenName: String,
        sourceScreenName: String,
        event: AnalyticsTracker.BaseEvent?
    ) = Unit
    override fun trackOnBoardingStep(screenName: String, sourceScreenName: String) = Unit
    override fun trackAppOpen(screenName: String, sourceScreenName: String) = Unit
    override fun trackSkip(screenName: String, sourceScreenName: String) = Unit
    override fun trackLoginCompleted(screenName: String, sourceScreenName: String, url: String) = Unit
    override fun trackRegisterCompleted(screenName: String, sourceScreenName: String, destinationScreenName: String) = Unit
    override fun trackOnBoardingEvent(screenName: String, sourceScreenName: String, authProvider: AuthProvider?) = Unit
    override fun trackLogout(screenName: String, sourceScreenName: String) = Unit
    override fun trackRegistration(screenName: String, sourceScreenName: String, permissionName: String) = Unit
    /**
     * The nullable onboarding arguments are accepted and dropped. A null value cannot cause a
     * failure, since nothing reads them.
     */
    override fun trackOnBoardingDetail(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean,
        checkboxState: AnalyticsTracker.OnBoardingEvent?,
        onboardingId: String?
    ) = Unit
    /**
     * The expression body continues on the next line. It still just returns Unit.
     */
    override fun trackAuthProviderEvent(screenName: String, sourceScreenName: String, authProvider: AuthProvider?) =
        Unit
    override fun trackAppEvent(screenName: String, sourceScreenName: String) = Unit
    override fun startPurchase(screenName: String, sourceScreenName: String, activity: Activity, product: InAppProduct?) = Unit
    override fun trackRequest(screenName: String, sourceScreenName: String, url: String) = Unit
    override fun trackClose(screenName: String, sourceScreenName: String) = Unit
    override fun startSubscriptionFlow(activity: Activity, screenName: String, sourceScreenName: String) = Unit
    override fun trackLink(screenName: String, sourceScreenName: String, destinationScreenName: String) = Unit
    /**
     * placementId, buttons and contentType may all be null. The call is dropped either way, and
     * the buttons list is never read.
     */
    override fun trackScreenEventDetailed(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean,
        placementId: String?,
        buttons: ArrayList<*>?,
        contentType: String?
    ) = Unit
    override fun trackCancel(screenName: String, sourceScreenName: String) = Unit
    override fun trackPurchaseFailure(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) = Unit
    override fun trackPurchaseCancelled(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) = Unit
    /**
     * The last no-op. Any tracker built on this base records user properties only if it overrides
     * this method.
     */
    override fun trackUserProperty(screenName: String, sourceScreenName: String, permissionName: String, isActive: Boolean) = Unit
}
