package app.auth;

/**
 * Told on the main thread whenever the stored sign-in state changes.
 */
public interface AuthListener {
    void onChanged();
}
