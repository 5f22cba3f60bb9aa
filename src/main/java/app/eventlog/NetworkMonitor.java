/*
 * Tracks internet-capable networks through a ConnectivityManager callback registered at
 * construction. The callback keeps a set of live networks and derives connected from it, while
 * available only records that some network has appeared. OnlineChecker reads both flags to decide
 * whether to trust this state.
 */
package app.eventlog;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import util.Preconditions;

public final class NetworkMonitor implements NetworkState {

    public final ConnectivityManager connectivityManager;
    public boolean available = false;
    public boolean connected = false;
    /**
     * Lets the monitor stay connected after losing one network while another remains.
     */
    private final Set<Network> networks = new HashSet<>();

    public NetworkMonitor(final ConnectivityManager connectivityManager) {
        Preconditions.checkNotNull(connectivityManager);
        this.connectivityManager = connectivityManager;

        final NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        final ConnectivityManager.NetworkCallback networkCallback = new NetworkCallbackImpl();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(@NonNull final Network network) {
            super.onAvailable(network);
            networks.add(network);
            connected = true;
            // Once available is true, OnlineChecker stops querying ConnectivityManager and uses
            // connected.
            available = true;
        }

        @Override
        public void onLost(@NonNull final Network network) {
            super.onLost(network);
            // Only connected is updated; available stays true.
            networks.remove(network);
            connected = !networks.isEmpty();
        }
    }
}
