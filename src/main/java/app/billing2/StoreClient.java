/*
 * Declares a store connection: state checks, launching a purchase for a product id on an Activity
 * with a BuyCompletion callback, observer registration and reporting a PremiumPassOffer.
 */
package app.billing2;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.patch.ConfigChangeObserver;
import app.screen.action2.BuyCompletion;
import app.screen.action2.PremiumPassOffer;

public interface StoreClient {

    interface ChangeListener {
        void onChanged();
    }

    interface Listener {

    }
    
    boolean isInitialized();

    boolean isConnected();

    void launchPurchaseFlow(@NonNull Activity activity, @NonNull String productId, @NonNull BuyCompletion buyCompletion);

    /**
     * Takes a ConfigChangeObserver, not the ChangeListener declared above.
     */
    void registerListener(ConfigChangeObserver onChanged);

    void reportError(@NonNull PremiumPassOffer bundledPassOffer);
}
