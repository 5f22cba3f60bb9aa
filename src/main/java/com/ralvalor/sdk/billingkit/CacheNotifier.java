/*
 * Runnable that reports the locally stored verified purchases to the validator's listeners without
 * contacting the server, passing notifyUser through as the refresh flag.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

public final class CacheNotifier implements Runnable {

    public final ServerValidator owner;
    public final boolean notifyUser;

    public CacheNotifier(@NonNull ServerValidator owner, boolean notifyUser) {
        this.owner = owner;
        this.notifyUser = notifyUser;
    }

    @Override
    public final void run() {
        owner.notifyListeners(owner.getCachedPurchases(), this.notifyUser);
    }
}
