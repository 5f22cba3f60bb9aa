/*
 * Sends every AnalyticsTracker call on to each tracker in listeners, in list order, so callers can
 * hold one tracker while several receive the events. Arguments pass through unchanged, nulls
 * included, and the composite keeps no state beyond the list it was given. An empty list makes
 * every call a no-op. Calls run on the caller's thread. Since forEach catches nothing, an
 * exception from one tracker stops delivery to the trackers after it and reaches the caller.
 */
package app.wiring

import android.app.Activity
import app.billing2.AnalyticsTracker
import app.billing2.AuthProvider
import app.billing2.InAppProduct

/**
 * The list order is the delivery order. A tracker that appears twice receives each call twice, and
 * nothing here removes duplicates.
 */
internal class CompositeScreenEventListener(
    private val listeners: List<AnalyticsTracker>
) : AnalyticsTracker {
    /**
     * Every tracker gets paywall events, including trackers such as SplashStoreScreenListener that
     * act only for one screenName. Filtering is left to each tracker. A null productId is
     * forwarded as null.
     */
    override fun trackPaywallEvent(
        screenName: String,
        sourceScreenName: String,
        closeReason: AnalyticsTracker.PaywallEvent,
        productId: String?
    ) {
        // If a tracker throws, the trackers after it in the list miss this event. Trackers earlier
        // in the list have already recorded it.
        listeners.forEach { screenEventListener ->
            screenEventListener.trackPaywallEvent(
                screenName,
                sourceScreenName,
                closeReason,
                productId
            )
        }
    }

    /**
     * productPosition and the three flags are forwarded without any range or consistency check. A
     * position of -1, for example, reaches every tracker as -1.
     */
    override fun trackPurchase(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackPurchase(
                screenName,
                sourceScreenName,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted
            )
        }
    }

    /**
     * This is the plainest fan-out: two screen names, forwarded as given.
     */
    override fun trackEvent(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackEvent(screenName, sourceScreenName)
        }
    }

    /**
     * eventPayload is passed on as an opaque string. It is neither parsed nor checked for
     * emptiness here.
     */
    override fun trackPurchaseCompleted(
        screenName: String,
        sourceScreenName: String,
        eventPayload: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) {
        // The argument order matches the interface exactly. Swapping the boolean flags would go
        // unnoticed by the compiler, since all three are Boolean.
        listeners.forEach { screenEventListener ->
            screenEventListener.trackPurchaseCompleted(
                screenName,
                sourceScreenName,
                eventPayload,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted
            )
        }
    }

    /**
     * Flow-starting calls are delivered the same way as tracking calls. Each tracker receives the
     * same Activity reference, one after another in list order.
     */
    override fun startAuthFlow(activity: Activity, screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.startAuthFlow(activity, screenName, sourceScreenName)
        }
    }

    /**
     * A null event is forwarded as null. Each tracker decides how to handle it.
     */
    override fun trackEventWithPayload(
        screenName: String,
        sourceScreenName: String,
        event: AnalyticsTracker.BaseEvent?
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackEventWithPayload(screenName, sourceScreenName, event)
        }
    }

    /**
     * Onboarding steps reach all trackers. The composite records nothing itself.
     */
    override fun trackOnBoardingStep(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackOnBoardingStep(screenName, sourceScreenName)
        }
    }

    override fun trackAppOpen(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackAppOpen(screenName, sourceScreenName)
        }
    }

    override fun trackSkip(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackSkip(screenName, sourceScreenName)
        }
    }

    /**
     * The url is forwarded unchanged and never inspected here.
     */
    override fun trackLoginCompleted(
        screenName: String,
        sourceScreenName: String,
        url: String
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackLoginCompleted(screenName, sourceScreenName, url)
        }
    }

    override fun trackRegisterCompleted(
        screenName: String,
        sourceScreenName: String,
        destinationScreenName: String
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackRegisterCompleted(screenName, sourceScreenName, destinationScreenName)
        }
    }

    /**
     * authProvider may be null and is forwarded as-is.
     */
    override fun trackOnBoardingEvent(
        screenName: String,
        sourceScreenName: String,
        authProvider: AuthProvider?
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackOnBoardingEvent(screenName, sourceScreenName, authProvider)
        }
    }

    /**
     * Screen events, like paywall events, are delivered to all trackers. SplashStoreScreenListener
     * reacts only when screenName is "splash_store".
     */
    override fun trackScreenEvent(
        screenName: String,
        sourceScreenName: String,
        screenEvent: AnalyticsTracker.ScreenEvent?
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackScreenEvent(screenName, sourceScreenName, screenEvent)
        }
    }

    override fun trackLogout(
        screenName: String,
        sourceScreenName: String
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackLogout(screenName, sourceScreenName)
        }
    }

    override fun trackRegistration(
        screenName: String,
        sourceScreenName: String,
        permissionName: String
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackRegistration(
                screenName,
                sourceScreenName,
                permissionName
            )
        }
    }

    /**
     * checkboxState and onboardingId are nullable and forwarded untouched, together with the same
     * position and flag arguments used by the purchase calls.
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
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackOnBoardingDetail(
                screenName,
                sourceScreenName,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted,
                checkboxState,
                onboardingId
            )
        }
    }

    override fun trackAuthProviderEvent(
        screenName: String,
        sourceScreenName: String,
        authProvider: AuthProvider?
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackAuthProviderEvent(screenName, sourceScreenName, authProvider)
        }
    }

    override fun trackAppEvent(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackAppEvent(screenName, sourceScreenName)
        }
    }

    /**
     * The Activity and a possibly null product go to every tracker in order. A tracker that throws
     * prevents the later ones from seeing the purchase.
     */
    override fun startPurchase(
        screenName: String,
        sourceScreenName: String,
        activity: Activity,
        product: InAppProduct?
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.startPurchase(screenName, sourceScreenName, activity, product)
        }
    }

    override fun trackRequest(screenName: String, sourceScreenName: String, url: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackRequest(screenName, sourceScreenName, url)
        }
    }

    override fun trackClose(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackClose(screenName, sourceScreenName)
        }
    }

    /**
     * The parameter order here puts activity first, unlike startPurchase, so callers must not mix
     * the two up.
     */
    override fun startSubscriptionFlow(
        activity: Activity,
        screenName: String,
        sourceScreenName: String
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.startSubscriptionFlow(activity, screenName, sourceScreenName)
        }
    }

    override fun trackLink(screenName: String, sourceScreenName: String, destinationScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackLink(screenName, sourceScreenName, destinationScreenName)
        }
    }

    /**
     * The buttons list is an untyped ArrayList<*> passed by reference. Every tracker sees the same
     * instance, so a change made by one tracker is visible to the trackers after it.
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
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackScreenEventDetailed(
                screenName,
                sourceScreenName,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted,
                placementId,
                buttons,
                contentType
            )
        }
    }

    override fun trackCancel(screenName: String, sourceScreenName: String) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackCancel(screenName, sourceScreenName)
        }
    }

    /**
     * Failure, cancellation and purchase calls share the same argument shape. Only the method
     * invoked on each tracker differs.
     */
    override fun trackPurchaseFailure(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackPurchaseFailure(
                screenName,
                sourceScreenName,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted
            )
        }
    }

    override fun trackPurchaseCancelled(
        screenName: String,
        sourceScreenName: String,
        productPosition: Int,
        isTrial: Boolean,
        isSubscription: Boolean,
        isDiscounted: Boolean
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackPurchaseCancelled(
                screenName,
                sourceScreenName,
                productPosition,
                isTrial,
                isSubscription,
                isDiscounted
            )
        }
    }

    /**
     * isActive is forwarded as given, together with permissionName, to every tracker.
     */
    override fun trackUserProperty(
        screenName: String,
        sourceScreenName: String,
        permissionName: String,
        isActive: Boolean
    ) {
        listeners.forEach { screenEventListener ->
            screenEventListener.trackUserProperty(
                screenName,
                sourceScreenName,
                permissionName,
                isActive
            )
        }
    }
}
