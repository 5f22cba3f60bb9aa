/*
 * Relays billing status callbacks to change listeners: an initialization status change calls each
 * listener's onChanged in list order, while error and purchase callbacks do nothing.
 */
package app.billing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.billing2.StoreClient;

public final class ChangeNotifier implements com.ralvalor.sdk.billingkit.BillingCallbacks.StatusListener {
    public final List listeners;

    /**
     * The list passed in is stored without copying, so later edits by the caller change who gets
     * notified.
     */
    public ChangeNotifier(ArrayList arrayList) {
        this.listeners = arrayList;
    }

    @Override
    public final void onInitializationStatusChanged() {
        for (StoreClient.ChangeListener onChanged : (List<StoreClient.ChangeListener>) this.listeners) {
            onChanged.onChanged();
        }
    }

    @Override
    public final void onError(@NonNull IllegalStateException illegalStateException) {
    }

    @Override
    public final void onPurchased(@NonNull String str, @NonNull String str2) {
    }
}
