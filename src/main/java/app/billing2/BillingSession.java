package app.billing2;

import androidx.annotation.NonNull;

import mainactivity.ScreenListener;

public interface BillingSession {

    int getConnectionState();

    interface SessionListener {
        void onSessionChanged();
    }

    void addSessionListener(@NonNull SessionListener sessionListener);

    /**
     * Takes a ScreenListener, whereas addSessionListener takes a SessionListener.
     */
    void removeListener(@NonNull ScreenListener sessionListener);
}
