package app.billing2;

/**
 * Hears the login buttons of dynamic screens.
 */
public interface EventSink {
    void loginWithEmailClicked();

    void loginWithAppleClicked();

    void loginWithFacebookClicked();

    void loginWithGoogleClicked();
}
