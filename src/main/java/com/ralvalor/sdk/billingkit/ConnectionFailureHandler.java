package com.ralvalor.sdk.billingkit;

import java.util.ArrayList;

/**
 * Tells the error listeners of a billing manager that the store connection could not be made.
 */
final class ConnectionFailureHandler {

    static void onConnectionFailed(BillingManager manager) {
        for (BillingCallbacks2.ErrorCallback listener : (ArrayList<BillingCallbacks2.ErrorCallback>) manager.pendingListeners) {
            listener.onError(new IllegalStateException("Connection to play store has failed."));
        }
    }
}
