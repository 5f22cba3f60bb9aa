/*
 * Declares the analytics interface: events keyed by a screen id and a paywall or offer id for
 * onboarding, screens and paywalls; purchase steps from start to completion, failure or
 * cancellation; login and registration; user properties; and named payload events. The three event
 * enums repeat the same login and register constants and each ends with OTHER, but they are
 * separate types. BaseEvent carries a name into trackEventWithPayload, and ProductEvent adds
 * currency and price. Three start methods take an Activity, while the other methods only receive
 * ids and values.
 */
package app.billing2;

import android.app.Activity;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import util.Preconditions;

public interface AnalyticsTracker {

    /**
     * Lacks ADS_REWARD_COMPLETED and RETURN_TO_APP_BUTTON_CLICKED, so
     * OnBoardingEvent.valueOf(ScreenEvent.ADS_REWARD_COMPLETED.name()) throws
     * IllegalArgumentException; a name-based mapping from the other enums can miss here.
     */
    enum OnBoardingEvent {
        ON_BOARDING_SKIP_CLICKED,

        ON_BOARDING_BUY_COMPLETED,
        ON_BOARDING_OFFER_PREMIUM_PASS_COMPLETED,

        // auth
        LOGIN_COMPLETED,
        LOGIN_WITH_APPLE_COMPLETED,
        LOGIN_WITH_FACEBOOK_COMPLETED,
        LOGIN_WITH_GOOGLE_COMPLETED,
        REGISTER_COMPLETED,
        REGISTER_WITH_APPLE_COMPLETED,
        REGISTER_WITH_FACEBOOK_COMPLETED,
        REGISTER_WITH_GOOGLE_COMPLETED,
        OTHER,
    }

    enum ScreenEvent {
        ADS_REWARD_COMPLETED,

        BUY_COMPLETED,

        RETURN_TO_APP_BUTTON_CLICKED,
        OFFER_PREMIUM_PASS_COMPLETED,

        // auth
        LOGIN_COMPLETED,
        LOGIN_WITH_APPLE_COMPLETED,
        LOGIN_WITH_FACEBOOK_COMPLETED,
        LOGIN_WITH_GOOGLE_COMPLETED,
        REGISTER_COMPLETED,
        REGISTER_WITH_APPLE_COMPLETED,
        REGISTER_WITH_FACEBOOK_COMPLETED,
        REGISTER_WITH_GOOGLE_COMPLETED,
        OTHER,
    }

    /**
     * CLOSE_BUTTON_CLICKED is its only constant with no same-named ScreenEvent constant. Ordinals
     * differ, e.g. RETURN_TO_APP_BUTTON_CLICKED is 2 in ScreenEvent but 12 here, so convert by
     * name, never by ordinal.
     */
    enum PaywallEvent {
        ADS_REWARD_COMPLETED,

        BUY_COMPLETED,
        CLOSE_BUTTON_CLICKED,

        OFFER_PREMIUM_PASS_COMPLETED,

        // auth
        LOGIN_COMPLETED,
        LOGIN_WITH_APPLE_COMPLETED,
        LOGIN_WITH_FACEBOOK_COMPLETED,
        LOGIN_WITH_GOOGLE_COMPLETED,
        REGISTER_COMPLETED,
        REGISTER_WITH_APPLE_COMPLETED,
        REGISTER_WITH_FACEBOOK_COMPLETED,
        REGISTER_WITH_GOOGLE_COMPLETED,

        RETURN_TO_APP_BUTTON_CLICKED,
        OTHER
    }

    /**
     * Takes an AuthProvider rather than an OnBoardingEvent; the OnBoardingEvent parameter appears
     * only on trackOnBoardingDetail.
     */
    void trackOnBoardingEvent(@NonNull String screenId, @NonNull String paywallId, AuthProvider authProvider);

    void trackScreenEvent(@NonNull String screenId, @NonNull String paywallId, ScreenEvent screenEvent);

    /**
     * Only offerId may be null; the event is required.
     */
    void trackPaywallEvent(@NonNull String screenId, @NonNull String paywallId, @NonNull PaywallEvent event, @Nullable String offerId);

    /**
     * Argument order is paywallId then screenId, the reverse of trackScreenEvent and
     * trackPaywallEvent.
     */
    void trackSkip(@NonNull String paywallId, @NonNull String screenId);

    class BaseEvent {
        public final String name;

        public BaseEvent(String name) {
            this.name = name;
        }
    }

    final class SimpleEvent extends BaseEvent {
        public SimpleEvent(String name) {
            super(name);
        }
    }

    /**
     * The two strings pass through Preconditions.checkNotNull after super sets the name, while
     * BaseEvent's name itself is not checked.
     */
    final class ProductEvent extends BaseEvent {
        public final String currencyCode;
        public final String priceText;
        public final float  price;

        public ProductEvent(String name, String currencyCode, String priceText, float price) {
            super(name);

            Preconditions.checkNotNull(currencyCode);
            Preconditions.checkNotNull(priceText);
            this.currencyCode = currencyCode;
            this.priceText = priceText;
            this.price = price;
        }
    }

    void trackLink(@NonNull String screenId, @NonNull String offerId, @NonNull String message);

    void trackRegistration(@NonNull String screenId, @NonNull String offerId, @NonNull String message);

    void trackAppEvent(@NonNull String screenId, @NonNull String offerId);

    void trackClose(@NonNull String screenId, @NonNull String offerId);

    void startPurchase(@NonNull String screenId, @NonNull String offerId, @NonNull Activity context, InAppProduct product);

    void trackPurchase(@NonNull String screenId, @NonNull String offerId, @IntRange(from = 0) int price, boolean subscription,
                       boolean trial, boolean introPromo);

    void trackPurchaseCompleted(@NonNull String screenId, @NonNull String offerId, @NonNull String transactionId, @IntRange(from = 0) int price, boolean subscription,
                                boolean trial, boolean introPromo);

    void trackPurchaseFailure(@NonNull String screenId, @NonNull String offerId, @IntRange(from = 0) int price, boolean subscription,
                              boolean trial, boolean introPromo);

    void trackPurchaseCancelled(@NonNull String screenId, @NonNull String offerId, @IntRange(from = 0) int price, boolean subscription,
                                boolean trial, boolean introPromo);

    void trackRequest(@NonNull String screenId, @NonNull String offerId, @NonNull String link);

    void trackAppOpen(@NonNull String screenId, @NonNull String offerId);

    void trackOnBoardingDetail(@NonNull String screenId, @NonNull String offerId, @IntRange(from = 0) int price, boolean subscription,
                               boolean trial, boolean introPromo, @Nullable OnBoardingEvent event, @Nullable String s);

    /**
     * authProvider is a String here and in trackLoginCompleted, unlike the AuthProvider enum taken
     * by trackOnBoardingEvent and trackAuthProviderEvent.
     */
    void trackRegisterCompleted(@NonNull String screenId, @NonNull String offerId, @NonNull String authProvider);

    void trackLoginCompleted(@NonNull String screenId, @NonNull String offerId, @NonNull String authProvider);

    void startAuthFlow(@NonNull Activity activity, @NonNull String screenId, @NonNull String offer);

    void trackOnBoardingStep(@NonNull String screendId, @NonNull String offerId);

    void trackCancel(@NonNull String screenId, @NonNull String offerId);

    /**
     * list is a raw ArrayList, so its element type is not checked at compile time.
     */
    void trackScreenEventDetailed(@NonNull String screenId, @NonNull String offerId, @IntRange(from = 0) int price, boolean subscription,
                                  boolean trial, boolean introPromo, @Nullable String s, @Nullable ArrayList list, @Nullable String s1);

    void trackAuthProviderEvent(@NonNull String appId, @NonNull String name, AuthProvider provider);

    void trackLogout(@NonNull String appId, @NonNull String userId);

    void startSubscriptionFlow(@NonNull Activity activity, @NonNull String screenId, @NonNull String offerId);

    void trackEvent(@NonNull String appId, @NonNull String screenId);

    /**
     * The GDPR flag travels with each property call.
     */
    void trackUserProperty(@NonNull String key, @NonNull String value, @NonNull String appId, boolean privacyGdprRequired);

    void trackEventWithPayload(@NonNull String appId, @NonNull String screenId, BaseEvent event);
}
