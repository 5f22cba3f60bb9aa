package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeCallback implements r.b_2 {

    public final BillingManager manager;
    public final Purchase purchase;

    public PurchaseAcknowledgeCallback(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public final void a(@NonNull com.android.billingclient.api.a_2 billingResult) {
        this.manager.mainHandler.post(new com.applovin.exoplayer2.h.f0_2(this, billingResult, purchase, 5));
    }
}
