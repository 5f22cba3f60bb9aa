/*
 * Reacts to the billing kit's loading change for one session. When loading is true it completes
 * the presenter's buy. When loading is false it clears the host's loading flag. Either way it then
 * unregisters itself through the session's main-thread handler. Product updates are ignored.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.billingkit.BillingCallbacks;
import com.ralvalor.sdk.billingkit.BillingController;

import java.util.ArrayList;

import app.screen.action2.BuyCompletion;

public final class PurchaseListener implements BillingCallbacks.ProductsListener {

    public final BillingSession session;

    public PurchaseListener(BillingSession session) {
        this.session = session;
    }

    @Override
    public void onProductsUpdated(@NonNull ArrayList products) {
        // Nothing to do, we wait for the loading change.
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Both branches cast presenter to BuyCompletion, so any other StoreClient.Listener, or
        // null, fails here before removal is posted.
        if (loading) {
            ((BuyCompletion) session.presenter).complete();
        } else {
            ((BuyCompletion) session.presenter).controller.host.setLoading(false);
        }
        // In both cases, stop listening, from the main thread.
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                ((BillingController) session.billingKit).productListeners.remove(session.listener);
            }
        });
    }
}
