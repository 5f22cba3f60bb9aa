/*
 * Reports a session's connection state as an int and lets callers add and remove change listeners.
 */
package app.billing2;

import androidx.annotation.NonNull;


public interface BillingSession {

    int getConnectionState();

    interface SessionListener {
        void onSessionChanged();
    }

    void addSessionListener(@NonNull SessionListener sessionListener);

    void removeListener(@NonNull SessionListener sessionListener);
}
