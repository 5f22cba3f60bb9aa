/*
 * Answers whether the device is online, using NetworkMonitor's callback state once a network has
 * been seen and the active network info before that.
 */
package app.eventlog;

import android.net.NetworkInfo;

public final class OnlineChecker implements EventDispatcher.OnlineProbe {
    public final EventKit session;
    public final NetworkState networkState;

    public OnlineChecker(EventKit session, NetworkMonitor networkState) {
        this.session = session;
        this.networkState = networkState;
    }

    public boolean isOnline() {
        if (!((NetworkMonitor) this.networkState).available) {
            // Before any callback arrives, a null active network counts as offline.
            NetworkInfo activeNetworkInfo = ((NetworkMonitor) this.networkState).connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } else {
            return ((NetworkMonitor) this.networkState).connected;
        }
    }
}
