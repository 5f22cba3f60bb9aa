package app.screen.action2;

import app.screen.action.Action;

public interface PurchaseListener {
    void onPurchased(Action action);
}
