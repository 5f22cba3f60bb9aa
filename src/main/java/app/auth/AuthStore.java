package app.auth;

/**
 * Where the sign-in state is kept; PrefsAuthStore implements it.
 */
public interface AuthStore {
}
