package ads.rewarded;

/**
 * Error paths call hideScreen before displayErrorMessage, so both may arrive back to back.
 */
public interface RewardedVideoScreen {

    /**
     * Hides screen
     */
    void hideScreen();

    /**
     * Displays error message when a rewarded video fails to load or times out
     */
    void displayErrorMessage();
}
