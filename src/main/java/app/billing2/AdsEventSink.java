package app.billing2;

/**
 * Hears the rewarded-ad buttons of dynamic screens.
 */
public interface AdsEventSink {
    void buyClicked();
}
