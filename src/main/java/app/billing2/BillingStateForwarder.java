/*
 * BillingSessionImpl creates one forwarder and adds it to its PatchManager's listener list.
 */
package app.billing2;

import java.util.ArrayList;

import app.patch.PatchLifecycle;

// Passes patch state changes on to the session's listeners
public final class BillingStateForwarder implements PatchLifecycle.StateListener {
    public final BillingSessionImpl session;

    public BillingStateForwarder(BillingSessionImpl session) {
        this.session = session;
    }

    @Override
    public final void onStateChanged() {
        // Runs in insertion order. Code inside onSessionChanged must not add or remove session
        // listeners, because the for-each iterator over this ArrayList would throw
        // ConcurrentModificationException.
        for (BillingSession.SessionListener l : (ArrayList<BillingSession.SessionListener>) session.listeners) {
            l.onSessionChanged();
        }
    }
}
