/*
 * Holds an authentication state code with an optional ID token and error message, all fixed at
 * construction.
 */
package app.auth;

import androidx.annotation.Nullable;

public final class AuthState {
    public final int state;
    public final @Nullable String idToken;
    public final @Nullable String errorMessage;
    public AuthState(int state, @Nullable String idToken, @Nullable String errorMessage) {
        this.state = state;
        this.idToken = idToken;
        this.errorMessage = errorMessage;
    }
}
