/*
 * Holds the state one purchase flow shares: the product id, the billing kit, the presenter, a
 * PurchaseListener bound to this session, and a Handler on the main looper. The listener reads all
 * of these back through its session field.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.ralvalor.sdk.billingkit.BillingCallbacks;

import app.billing2.StoreClient;
import util.Preconditions;
import app.screen.action2.BuyCompletion;

public final class BillingSession {

    public final String productId;
    public final BillingCallbacks billingKit;
    public final Handler handler;
    public final PurchaseListener listener;
    public final StoreClient.Listener presenter;

    public BillingSession(BillingCallbacks billingKit, String productId, BuyCompletion presenter) {
        // Only billingKit and productId are checked; presenter may be null here and would only
        // fail later, when the listener casts it.
        Preconditions.checkNotNull(billingKit);
        Preconditions.checkNotNull(productId);
        this.billingKit = billingKit;
        this.productId = productId;
        this.presenter = presenter;
        // The listener receives this before handler is assigned. That works because its
        // constructor only stores the reference.
        this.listener = new PurchaseListener(this);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
