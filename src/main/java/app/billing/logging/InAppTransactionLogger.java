/*
 * Turns purchase callbacks from a billing status listener into "inapp_transaction" events:
 * onPurchased packs the product and transaction identifiers with the fixed state "purchased" into
 * a JSON string and passes it to the EventLogger given at construction.
 */
package app.billing.logging;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;

import com.ralvalor.sdk.billingkit.BillingCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs an in-app transaction event when a product has been bought.
 */
public final class InAppTransactionLogger implements BillingCallbacks.StatusListener {

    private final EventLogger eventLogger;

    public InAppTransactionLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    /**
     * Initialization status changes are not logged.
     */
    @Override
    public void onInitializationStatusChanged() {
    }

    @Override
    public void onPurchased(@NonNull String productIdentifier, @NonNull String transactionIdentifier) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("product_identifier", productIdentifier);
            payload.put("transaction_identifier", transactionIdentifier);
            payload.put("transaction_state", "purchased");
            // Any JSONException while building the payload skips dispatch, so no partial event is
            // sent.
            eventLogger.dispatch("inapp_transaction", payload.toString());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onError(@NonNull IllegalStateException e) {
        e.getMessage();
    }
}
