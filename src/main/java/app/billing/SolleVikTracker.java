/*
 * Turns the callbacks of the AnalyticsTracker interface into named events with string payloads,
 * and every event leaves through logEvent to the EventLogger. Most button callbacks go through
 * logButtonPressed, which builds a button_pressed payload. Dismiss-style callbacks build a reason
 * payload with ReasonPayload.buildPayload and add the already_had_free_trial flag, which is read
 * from the billing object. Three mutable fields carry state between calls. trackPurchase,
 * trackPurchaseCancelled and trackEventWithPayload set the two on-boarding flags, and
 * startAuthFlow and startSubscriptionFlow read them. trackLink stores a pending next screen that
 * startSubscriptionFlow consumes. Nothing synchronizes these fields, so the result depends on the
 * order in which the calls arrive.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.sdk.billingkit.BillingCallbacks;
import com.ralvalor.sdk.billingkit.BillingController;

import app.billing2.AnalyticsTracker;
import app.billing2.AuthProvider;
import app.billing2.PurchaseQueryCallback;
import app.billing2.InAppProduct;
import app.billing2.NoOpListeners;

import app.context.BaseConfig;

import app.eventlog.EventLogger;

import util.Preconditions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SolleVikTracker implements AnalyticsTracker {
    public final BaseConfig baseConfig;
    /**
     * putFreeTrialFlag casts this to BillingController, so at run time it must be a
     * BillingController or every call that adds the free-trial flag throws ClassCastException.
     */
    public final BillingCallbacks billing;
    public final EventLogger eventLogger;
    public final PurchaseQueryCallback carouselConfig;

    /**
     * Set by trackLink and read once by the next startSubscriptionFlow, which clears it. A
     * value is reported by at most one view_dismiss.
     */
    @Nullable
    public String nextScreen = null;
    /**
     * These flags are set by trackPurchase and trackEventWithPayload. startAuthFlow reads them for
     * the "on_boarding" owner and clears them, so each login or register view_display from that
     * path is logged at most once per set. startSubscriptionFlow reads them but does not clear them.
     */
    public boolean loginOnBoardingShown;
    public boolean registerOnBoardingShown;

    public SolleVikTracker(BaseConfig baseConfig, BillingCallbacks billing, EventLogger eventLogger) {
        this.carouselConfig = NoOpListeners.noOpBillingListener;
        this.loginOnBoardingShown = false;
        this.registerOnBoardingShown = false;
        // baseConfig is stored without a check. trackEventWithPayload dereferences it.
        Preconditions.checkNotNull(billing);
        Preconditions.checkNotNull(eventLogger);
        this.baseConfig = baseConfig;
        this.billing = billing;
        this.eventLogger = eventLogger;
    }

    // The internal "on_boarding" screen id is reported as "onboarding".
    public static String normalizeScreenName(String str) {
        // The literal is the receiver of equals, so a null argument is returned unchanged instead
        // of throwing. Every other id also passes through as is: "app_launch" stays "app_launch".
        return "on_boarding".equals(str) ? "onboarding" : str;
    }

    @Override
    public final void trackPaywallEvent(@NonNull String owner, @NonNull String name, @NonNull AnalyticsTracker.PaywallEvent event, @Nullable String productId) {
        JSONObject payload = new JSONObject();
        try {
            if (event == AnalyticsTracker.PaywallEvent.BUY_COMPLETED) {
                payload = ReasonPayload.buildPayload("BUY_COMPLETED", productId, normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.CLOSE_BUTTON_CLICKED) {
                payload = ReasonPayload.buildPayload("CLOSE_BUTTON", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.ADS_REWARD_COMPLETED) {
                payload = ReasonPayload.buildPayload("ADS_REWARD_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.LOGIN_COMPLETED) {
                payload = ReasonPayload.buildPayload("LOGIN_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.LOGIN_WITH_APPLE_COMPLETED) {
                payload = ReasonPayload.buildPayload("LOGIN_WITH_APPLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.LOGIN_WITH_FACEBOOK_COMPLETED) {
                payload = ReasonPayload.buildPayload("LOGIN_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.LOGIN_WITH_GOOGLE_COMPLETED) {
                payload = ReasonPayload.buildPayload("LOGIN_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.REGISTER_COMPLETED) {
                payload = ReasonPayload.buildPayload("REGISTER_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.REGISTER_WITH_APPLE_COMPLETED) {
                payload = ReasonPayload.buildPayload("REGISTER_WITH_APPLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.REGISTER_WITH_FACEBOOK_COMPLETED) {
                payload = ReasonPayload.buildPayload("REGISTER_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.PaywallEvent.REGISTER_WITH_GOOGLE_COMPLETED) {
                payload = ReasonPayload.buildPayload("REGISTER_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(name));
            }
            // The flag is added after the reason. If buildPayload throws, the flag is never added
            // and the whole value becomes "error".
            putFreeTrialFlag(payload);
        } catch (JSONException e) {
            Log.e("SolleVikUtils", "dismissEventValue failed", e);
            payload = null;
        }
        // payload is null only after the catch above, so a failed build is logged as the literal
        // "error" rather than being dropped.
        String value = payload == null ? "error" : payload.toString();
        logEvent(owner + "_dismiss", value);
    }

    @Override
    public final void trackPurchaseFailure(@NonNull String owner, @NonNull String source, int position, boolean isAnnual, boolean isYearly, boolean isMwmAccount) {
    }

    /**
     * Mutates the given object in place, reading the controller's syncing field at the moment of
     * the call. A JSONException is passed up to the caller, and most callers swallow it and log
     * whatever keys were already set.
     */
    public final void putFreeTrialFlag(JSONObject json) throws JSONException {
        json.put("already_had_free_trial", ((BillingController) this.billing).syncing);
    }

    /**
     * owner becomes "current" and screen becomes "source". Callers that pass (screen, option)
     * therefore log their first argument as current. buttonContent is often itself a JSON string,
     * so it appears escaped inside the outer payload. A JSONException is ignored and the partly
     * filled object is still logged.
     */
    public final void logButtonPressed(@NonNull String owner, @NonNull String screen, @NonNull String buttonKind, @NonNull String buttonContent) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", normalizeScreenName(screen));
            json.put("current", normalizeScreenName(owner));
            json.put("button_kind", buttonKind);
            json.put("button_content", buttonContent);
        } catch (JSONException unused) {}
        logEvent("button_pressed", json.toString());
    }

    /**
     * Single exit point for every event in this class, so a filter or rename placed here applies
     * everywhere.
     */
    public final void logEvent(String name, String param) {
        eventLogger.dispatch(name, param);
    }

    @Override
    public final void trackAppOpen(@NonNull String screen, @NonNull String option) {
        logButtonPressed(screen, option, "return_app", "");
    }

    @Override
    public final void trackPurchaseCompleted(@NonNull String screen, @NonNull String sku, @NonNull String action, int days, boolean isSubscription, boolean isAnnual, boolean isMwmAccount) {
    }

    @Override
    public final void startSubscriptionFlow(@NonNull Activity activity, @NonNull String owner, @NonNull String name) {
        // Before the generic dismiss, an on-boarding owner also gets a view_dismiss for each login
        // or register view flagged as shown. Only the register one carries the free-trial flag.
        // Example: owner "on_boarding", name "app_launch", both flags set, nextScreen "store"
        // gives three view_dismiss events. The last one has current "onboarding", source
        // "app_launch" and next "store".
        if ("on_boarding".equals(owner)) {
            if (this.loginOnBoardingShown) {
                JSONObject json = new JSONObject();
                try {
                    json.put("current", "login");
                    // Unlike the generic dismiss below, this source is fixed to "onboarding" and
                    // does not follow name.
                    json.put("source", "onboarding");
                } catch (JSONException unused) {}
                logEvent("view_dismiss", json.toString());
            }
            if (this.registerOnBoardingShown) {
                JSONObject json = new JSONObject();
                try {
                    json.put("current", "register");
                    json.put("source", "onboarding");
                    putFreeTrialFlag(json);
                } catch (JSONException unused) {}
                logEvent("view_dismiss", json.toString());
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("current", normalizeScreenName(owner));
            json.put("source", normalizeScreenName(name));
            // The pending next screen is consumed here. Later dismisses report "" until
            // trackLink runs again.
            String next = this.nextScreen;
            if (next != null) {
                json.put("next", next);
                this.nextScreen = null;
            } else {
                json.put("next", "");
            }
            // The flag is added last. If an earlier put failed, the keys after it and the flag are
            // missing, but the event is still logged.
            putFreeTrialFlag(json);
        } catch (JSONException unused) {}
        logEvent("view_dismiss", json.toString());
    }

    @Override
    public final void trackEventWithPayload(@NonNull String owner, @NonNull String name, @NonNull AnalyticsTracker.BaseEvent event) {
        // The event name is matched against two string resources on each call, so baseConfig and
        // its application must be non-null. The first resource is tested first, so a name equal to
        // both resources takes the first branch.
        Context application = this.baseConfig.application;
        String loginLabel = application.getString(2131886394);
        String eventName = event.name;
        // A name equal to the first resource is treated as a move from the login view to the
        // register view. The register flag is set and the login flag cleared, so a later
        // startAuthFlow or startSubscriptionFlow for "on_boarding" reports register. A login
        // dismiss is logged first, then a register display whose source is "login".
        if (loginLabel.equals(eventName)) {
            this.loginOnBoardingShown = false;
            this.registerOnBoardingShown = true;
            JSONObject dismissJson = new JSONObject();
            try {
                dismissJson.put("current", "login");
                // An "app_launch" source is reported as "onboarding" so that it matches the source
                // used by trackPurchase.
                if ("app_launch".equals(name)) {
                    dismissJson.put("source", "onboarding");
                } else {
                    dismissJson.put("source", normalizeScreenName(name));
                }
            } catch (JSONException unused) {}
            // This login dismiss carries no free-trial flag, while the register dismiss in the
            // mirror branch below does.
            logEvent("view_dismiss", dismissJson.toString());
            JSONObject displayJson = new JSONObject();
            try {
                displayJson.put("current", "register");
                displayJson.put("source", "login");
                putFreeTrialFlag(displayJson);
            } catch (JSONException unused) {}
            logEvent("view_display", displayJson.toString());
        } else if (application.getString(2131886393).equals(eventName)) {
            this.loginOnBoardingShown = true;
            this.registerOnBoardingShown = false;
            JSONObject dismissJson = new JSONObject();
            try {
                dismissJson.put("current", "register");
                if ("app_launch".equals(name)) {
                    dismissJson.put("source", "onboarding");
                } else {
                    dismissJson.put("source", normalizeScreenName(name));
                }
                putFreeTrialFlag(dismissJson);
            } catch (JSONException unused) {}
            logEvent("view_dismiss", dismissJson.toString());
            JSONObject displayJson = new JSONObject();
            try {
                displayJson.put("current", "login");
                displayJson.put("source", "register");
                putFreeTrialFlag(displayJson);
            } catch (JSONException unused) {}
            logEvent("view_display", displayJson.toString());
        } else if (event instanceof AnalyticsTracker.SimpleEvent) {
            JSONObject json = new JSONObject();
            try {
                // "no_inapp" marks a selection with no product, so the select_inapp content always
                // has a product_id key.
                json.put("product_id", "no_inapp");
            } catch (JSONException unused) {}
            logButtonPressed(owner, name, "select_inapp", json.toString());
        } else if (event instanceof AnalyticsTracker.ProductEvent) {
            JSONObject json = new JSONObject();
            AnalyticsTracker.ProductEvent product = (AnalyticsTracker.ProductEvent) event;
            String productId = product.currencyCode;
            String currencyCode = product.priceText;
            float price = product.price;
            try {
                json.put("product_id", productId);
                json.put("currency_code", currencyCode);
                json.put("price", price);
            } catch (JSONException unused) {}
            logButtonPressed(owner, name, "select_inapp", json.toString());
        }
    }

    @Override
    public final void trackOnBoardingStep(@NonNull String owner, @NonNull String screen) {
        // For the rating popup, two events are logged: the custom click event first, then the
        // generic close button press.
        if ("popup_rating".equals(owner)) {
            logEvent("custom_rating_popup_click_no_thanks", "");
        }
        logButtonPressed(owner, screen, "close", "");
    }

    @Override
    public final void trackEvent(@NonNull String screen, @NonNull String option) {
        // The button kind is the only thing that sets this apart from trackCancel and
        // trackAppOpen. All three send an empty content string.
        logButtonPressed(screen, option, "ads_reward", "");
    }

    @Override
    public final void trackCancel(@NonNull String screen, @NonNull String action) {
        logButtonPressed(screen, action, "back", "");
    }

    @Override
    public final void trackLoginCompleted(@NonNull String screen, @NonNull String action, @NonNull String url) {
        // The rating popup again gets an extra custom event before the generic open_url button
        // press, which carries the url in its content.
        if ("popup_rating".equals(screen)) {
            logEvent("custom_rating_popup_click_ok", "");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
        } catch (JSONException unused) {}
        logButtonPressed(screen, action, "open_url", json.toString());
    }

    @Override
    public final void trackRegisterCompleted(@NonNull String screen, @NonNull String option, @NonNull String action) {
        JSONObject json = new JSONObject();
        try {
            // The target screen is normalized before logging, so action "on_boarding" gives
            // content {"next":"onboarding"}.
            json.put("next", normalizeScreenName(action));
        } catch (JSONException unused) {}
        logButtonPressed(screen, option, "open_view", json.toString());
    }

    @Override
    public final void trackOnBoardingEvent(@NonNull String screen, @NonNull String source, @NonNull AuthProvider provider) {
        int ordinal = provider.ordinal();
        // The label depends on the declaration order of the AuthProvider constants: 0 gives apple,
        // 1 facebook, 2 google, and any other ordinal gives mwm. Reordering that enum changes what
        // is logged here and in trackAuthProviderEvent.
        String authentication = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "mwm" : "google" : "facebook" : "apple";
        JSONObject json = new JSONObject();
        try {
            json.put("authentication", authentication);
        } catch (JSONException unused) {}
        logButtonPressed(screen, source, "register", json.toString());
    }

    @Override
    public final void trackScreenEvent(@NonNull String owner, @NonNull String name, AnalyticsTracker.ScreenEvent event) {
        // value stays "error" unless the payload and its flag are both built. Unlike
        // trackPaywallEvent, a failure here is not written to Log. There are no buy or close
        // branches, so such events get an empty object with only the flag.
        String value = "error";
        try {
            JSONObject jsonObject = new JSONObject();
            if (event == AnalyticsTracker.ScreenEvent.ADS_REWARD_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("ADS_REWARD_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.LOGIN_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("LOGIN_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.LOGIN_WITH_APPLE_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("LOGIN_WITH_APPLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.LOGIN_WITH_FACEBOOK_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("LOGIN_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.LOGIN_WITH_GOOGLE_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("LOGIN_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.REGISTER_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("REGISTER_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.REGISTER_WITH_APPLE_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("REGISTER_WITH_APPLE_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.REGISTER_WITH_FACEBOOK_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("REGISTER_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(name));
            } else if (event == AnalyticsTracker.ScreenEvent.REGISTER_WITH_GOOGLE_COMPLETED) {
                jsonObject = ReasonPayload.buildPayload("REGISTER_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(name));
            }
            putFreeTrialFlag(jsonObject);
            value = jsonObject.toString();
        } catch (JSONException e) {}
        String eventName = owner + "_dismiss";
        logEvent(eventName, value);
    }

    @Override
    public final void trackLogout(@NonNull String owner, @NonNull String source) {
        logButtonPressed(owner, source, "offer_premium_pass", "");
    }

    @Override
    public final void trackRegistration(@NonNull String owner, @NonNull String source, @NonNull String permission) {
        JSONObject json = new JSONObject();
        logButtonPressed(owner, source, "permission_requested", json.toString());
    }

    @Override
    public final void trackOnBoardingDetail(@NonNull String owner, @NonNull String source, int index, boolean isAnnual, boolean hasLoginView, boolean isYearly, @NonNull AnalyticsTracker.OnBoardingEvent event, @Nullable String productId) {
        // index is zero-based, and the event name uses index + 1 without padding. Index 0 gives
        // "011_subscription_slide_app_launch_dismiss", and index 9 gives
        // "0101_subscription_slide_app_launch_dismiss".
        int index2 = index + 1;
        // A buy on a slide always uses the subscription-slide name, whatever isAnnual is. It is
        // the only path here that passes productId, and it returns before the reason mapping
        // below.
        if (event == AnalyticsTracker.OnBoardingEvent.ON_BOARDING_BUY_COMPLETED) {
            String eventName = "0" + index2 + "1_subscription_slide_app_launch_dismiss";
            String value = "error";
            try {
                JSONObject buildPayload = ReasonPayload.buildPayload("BUY_COMPLETED", productId, normalizeScreenName(source));
                putFreeTrialFlag(buildPayload);
                value = buildPayload.toString();
            } catch (JSONException unused) {}
            logEvent(eventName, value);
            return;
        }

        AnalyticsTracker.OnBoardingEvent event1 = AnalyticsTracker.OnBoardingEvent.REGISTER_WITH_GOOGLE_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event2 = AnalyticsTracker.OnBoardingEvent.REGISTER_WITH_FACEBOOK_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event3 = AnalyticsTracker.OnBoardingEvent.REGISTER_WITH_APPLE_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event4 = AnalyticsTracker.OnBoardingEvent.REGISTER_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event5 = AnalyticsTracker.OnBoardingEvent.LOGIN_WITH_GOOGLE_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event6 = AnalyticsTracker.OnBoardingEvent.LOGIN_WITH_FACEBOOK_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event7 = AnalyticsTracker.OnBoardingEvent.LOGIN_WITH_APPLE_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event8 = AnalyticsTracker.OnBoardingEvent.LOGIN_COMPLETED;
        AnalyticsTracker.OnBoardingEvent event9 = AnalyticsTracker.OnBoardingEvent.ON_BOARDING_SKIP_CLICKED;
        AnalyticsTracker.OnBoardingEvent event10 = AnalyticsTracker.OnBoardingEvent.ON_BOARDING_OFFER_PREMIUM_PASS_COMPLETED;

        AnalyticsTracker.OnBoardingEvent eventx;
        String eventName;
        // isAnnual only picks the event name. The event is the same on both branches. Example:
        // index 2 with isAnnual false gives "031_last_carousel_slide_close_to_main_interface".
        if (isAnnual) {
            eventName = "0" + index2 + "1_subscription_slide_app_launch_dismiss";
            eventx = event;
        } else {
            eventName = "0" + index2 + "1_last_carousel_slide_close_to_main_interface";
            eventx = event;
        }
        String value;
        try {
            JSONObject buildPayload;
            // ON_BOARDING_SKIP_CLICKED is reported with the same "CLOSE_BUTTON" reason that
            // trackPaywallEvent uses for its close button.
            if (eventx == event9) {
                buildPayload = ReasonPayload.buildPayload("CLOSE_BUTTON", "", normalizeScreenName(source));
            } else if (eventx == event10) {
                buildPayload = ReasonPayload.buildPayload("OFFER_PREMIUM_PASS_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event8) {
                buildPayload = ReasonPayload.buildPayload("LOGIN_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event7) {
                buildPayload = ReasonPayload.buildPayload("LOGIN_WITH_APPLE_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event6) {
                buildPayload = ReasonPayload.buildPayload("LOGIN_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event5) {
                buildPayload = ReasonPayload.buildPayload("LOGIN_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event4) {
                buildPayload = ReasonPayload.buildPayload("REGISTER_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event3) {
                buildPayload = ReasonPayload.buildPayload("REGISTER_WITH_APPLE_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event2) {
                buildPayload = ReasonPayload.buildPayload("REGISTER_WITH_FACEBOOK_COMPLETED", "", normalizeScreenName(source));
            } else if (eventx == event1) {
                buildPayload = ReasonPayload.buildPayload("REGISTER_WITH_GOOGLE_COMPLETED", "", normalizeScreenName(source));
            } else {
                // Unlike trackPaywallEvent and trackScreenEvent, an event with no branch still
                // gets a reason, "OTHER", instead of an empty object.
                buildPayload = ReasonPayload.buildPayload("OTHER", "", normalizeScreenName(source));
            }

            putFreeTrialFlag(buildPayload);
            value = buildPayload.toString();
        } catch (JSONException unused) {
            value = "error";
        }

        logEvent(eventName, value);
    }

    @Override
    public final void trackAuthProviderEvent(@NonNull String owner, @NonNull String source, @NonNull AuthProvider provider) {
        int ordinal = provider.ordinal();
        // Same ordinal-to-label mapping as trackOnBoardingEvent. Keep the two in step.
        String authentication = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? "mwm" : "google" : "facebook" : "apple";
        JSONObject json = new JSONObject();
        try {
            json.put("authentication", authentication);
        } catch (JSONException unused) {}
        // Same "login" button kind as trackAppEvent. Only the authentication label tells the
        // provider logins apart from the plain one.
        logButtonPressed(owner, source, "login", json.toString());
    }

    @Override
    public final void trackAppEvent(@NonNull String owner, @NonNull String screen) {
        JSONObject json = new JSONObject();
        try {
            // This path always reports "mwm", which is the same label an unknown ordinal gets in
            // trackAuthProviderEvent.
            json.put("authentication", "mwm");
        } catch (JSONException unused) {}
        logButtonPressed(owner, screen, "login", json.toString());
    }

    @Override
    public final void startPurchase(@NonNull String owner, @NonNull String source, @NonNull Activity activity, @NonNull InAppProduct inAppProduct) {
        // Logs two events in a fixed order. user_click_buy comes first, with camelCase keys and
        // the normalized owner as its source. The button_pressed "buy" follows, with snake_case
        // keys nested in button_content. Consumers of the two events must expect the different key
        // styles.
        float price = inAppProduct.price;
        String currencyCode = inAppProduct.currencyCode;
        String sku = inAppProduct.sku;
        String normalizeName = normalizeScreenName(owner);
        String clickValue = "error";
        try {
            JSONObject clickJson = new JSONObject();
            clickJson.put("source", normalizeName);
            clickJson.put("productId", sku);
            clickJson.put("currencyCode", currencyCode);
            clickJson.put("price", price);
            clickValue = clickJson.toString();
        } catch (JSONException e) {}
        logEvent("user_click_buy", clickValue);

        JSONObject buttonJson = new JSONObject();
        try {
            buttonJson.put("product_id", sku);
            buttonJson.put("currency_code", currencyCode);
            buttonJson.put("price", price);
        } catch (JSONException unused) {}
        logButtonPressed(owner, source, "buy", buttonJson.toString());
    }

    @Override
    public final void trackRequest(@NonNull String owner, @NonNull String source, @NonNull String fileName) {
    }

    @Override
    public final void trackClose(@NonNull String owner, @NonNull String source) {
        JSONObject json = new JSONObject();
        try {
            json.put("authentication", "mwm");
        } catch (JSONException unused) {
        }
        // Reuses the authentication "mwm" content of trackAppEvent, but with the button kind
        // "register" instead of "login".
        logButtonPressed(owner, source, "register", json.toString());
    }

    @Override
    public final void startAuthFlow(@NonNull Activity activity, @NonNull String owner, @NonNull String name) {
        // On-boarding views flagged as shown get their view_display first, each with the flag
        // cleared so it is shown once. Then comes one display event chosen by owner, and last a
        // view_display for owner itself. Example: owner "on_boarding", name "app_launch", with
        // only the register flag set, gives view_display register, then on_boarding_display, then
        // view_display onboarding.
        if ("on_boarding".equals(owner)) {
            if (this.loginOnBoardingShown) {
                this.loginOnBoardingShown = false;
                JSONObject json = new JSONObject();
                try {
                    json.put("current", "login");
                    json.put("source", normalizeScreenName(name));
                    putFreeTrialFlag(json);
                } catch (JSONException unused) {}
                logEvent("view_display", json.toString());
            }
            if (this.registerOnBoardingShown) {
                this.registerOnBoardingShown = false;
                JSONObject json = new JSONObject();
                try {
                    json.put("current", "register");
                    json.put("source", normalizeScreenName(name));
                    putFreeTrialFlag(json);
                } catch (JSONException unused) {}
                logEvent("view_display", json.toString());
            }
        }
        if ("store".equals(owner)) {
            JSONObject storeJson = new JSONObject();
            try {
                storeJson.put("source", normalizeScreenName(name));
                // in_app_loaded is always true here, because no branch of this method sets it to
                // false.
                storeJson.put("in_app_loaded", true);
                putFreeTrialFlag(storeJson);
            } catch (JSONException unused) {}
            logEvent("store_display", storeJson.toString());
        } else {
            // The rating popup gets a fixed event with an empty value in place of the owner +
            // "_display" payload. The view_display below is still logged for it.
            boolean isRatingPopup = "popup_rating".equals(owner);
            if (isRatingPopup) {
                logEvent("custom_rating_popup_displayed", "");
            } else {
                JSONObject displayJson = new JSONObject();
                try {
                    displayJson.put("source", normalizeScreenName(name));
                    displayJson.put("in_app_loaded", true);
                    putFreeTrialFlag(displayJson);
                } catch (JSONException unused) {}
                // owner is not normalized in the event name, so "on_boarding" gives
                // "on_boarding_display" while its payload's current is "onboarding".
                logEvent(owner + "_display", displayJson.toString());
            }
        }
        JSONObject viewJson = new JSONObject();
        try {
            viewJson.put("current", normalizeScreenName(owner));
            viewJson.put("source", normalizeScreenName(name));
            putFreeTrialFlag(viewJson);
        } catch (JSONException unused) {}
        logEvent("view_display", viewJson.toString());
    }

    @Override
    public final void trackLink(@NonNull String owner, @NonNull String source, @NonNull String next) {
        // Stored normalized, so startSubscriptionFlow can put it into the payload as is. A second call
        // before a dismiss overwrites the first.
        this.nextScreen = normalizeScreenName(next);
    }

    @Override
    public final void trackScreenEventDetailed(@NonNull String owner, @NonNull String source, int screen, boolean isPremium, boolean isPremiumAlmost, boolean isMwmAccount, @Nullable String questionId, @Nullable ArrayList list, @Nullable String extra) {
        // Both positions are logged as passed and plus one: screen 3 gives step_position 3 and
        // next_position 4.
        int i = screen + 1;
        JSONObject json = new JSONObject();
        try {
            json.put("step_position", screen);
            json.put("next_position", i);
            // The survey keys appear only when questionId is non-null. The answer ids are then
            // converted from list into a JSON array.
            if (questionId != null) {
                json.put("survey_choice_question_id", questionId);
                json.put("survey_choice_answer_id", new JSONArray(list));
            }
        } catch (JSONException ex) {}
        logButtonPressed(owner, source, "continue", json.toString());
    }

    @Override
    public final void trackSkip(@NonNull String screen, @NonNull String option) {
        // The payload holds only the free-trial flag, and the event name is fixed whatever screen
        // and option are.
        JSONObject json = new JSONObject();
        try {
            putFreeTrialFlag(json);
        } catch (JSONException unused) {}
        logEvent("000_intro_carousel_display", json.toString());
    }

    @Override
    public final void trackPurchase(@NonNull String owner, @NonNull String source, int startPosition, boolean isAnnual, boolean isYearly, boolean isMwmAccount) {
        // startPosition is zero-based. startPosition 0 gives
        // "010_subscription_slide_app_launch_display" when isAnnual is set and
        // "010_intro_carousel_display_slide" otherwise. The event value is always empty.
        int index = startPosition + 1;
        String logPrefix;

        if (isAnnual) {
            logPrefix = "0" + index + "0_subscription_slide_app_launch_display";
        } else {
            logPrefix = "0" + index + "0_intro_carousel_display_slide";
        }

        logEvent(logPrefix, "");

        // Both flags are cleared first, so a slide without the login or register view does not
        // inherit one from the previous slide. These view_display entries omit the free-trial
        // flag, unlike the ones logged from startAuthFlow.
        this.loginOnBoardingShown = false;
        this.registerOnBoardingShown = false;
        // isYearly marks the login view as shown and isMwmAccount marks the register view. Both
        // can be set, and then two view_display events are logged, login first.
        if (isYearly) {
            this.loginOnBoardingShown = true;
            JSONObject loginJson = new JSONObject();
            try {
                loginJson.put("current", "login");
                loginJson.put("source", "onboarding");
            } catch (JSONException unused) {}
            logEvent("view_display", loginJson.toString());
        }
        if (isMwmAccount) {
            this.registerOnBoardingShown = true;
            JSONObject registerJson = new JSONObject();
            try {
                registerJson.put("current", "register");
                registerJson.put("source", "onboarding");
            } catch (JSONException unused) {}
            logEvent("view_display", registerJson.toString());
        }
    }

    @Override
    public final void trackPurchaseCancelled(@NonNull String owner, @NonNull String source, int startPosition, boolean isAnnual, boolean isYearly, boolean isMwmAccount) {
        // Clears only the flag for the view this slide showed, and logs its dismiss. A flag set by
        // trackEventWithPayload is not touched unless the matching boolean is passed.
        if (isYearly) {
            this.loginOnBoardingShown = false;
            JSONObject loginJson = new JSONObject();
            try {
                loginJson.put("current", "login");
                loginJson.put("source", "onboarding");
            } catch (JSONException unused) {}
            logEvent("view_dismiss", loginJson.toString());
        }
        if (isMwmAccount) {
            this.registerOnBoardingShown = false;
            JSONObject registerJson = new JSONObject();
            try {
                registerJson.put("current", "register");
                registerJson.put("source", "onboarding");
            } catch (JSONException unused) {}
            logEvent("view_dismiss", registerJson.toString());
        }
    }

    /**
     * The content is an empty JSON object, so it is logged as the string "{}" and not as "".
     * trackRegistration does the same.
     */
    @Override
    public final void trackUserProperty(@NonNull String owner, @NonNull String source, @NonNull String fileName, boolean granted) {
        JSONObject json = new JSONObject();
        String buttonKind;
        // granted alone chooses the button kind. The fileName argument does not appear in the
        // logged event.
        if (granted) {
            buttonKind = "permission_granted";
        } else {
            buttonKind = "permission_denied";
        }
        logButtonPressed(owner, source, buttonKind, json.toString());
    }

}
