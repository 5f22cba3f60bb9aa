/*
 * Names three sign-in providers, taken by AnalyticsTracker's onboarding and provider events.
 */
package app.billing2;

public enum AuthProvider {
    APPLE,
    FACEBOOK,
    GOOGLE;

    AuthProvider() {
    }
}
