/*
 * Supplies the GMS variant of the billing dependencies: a BillingManager wrapping a Play billing
 * manager, a validator converter and a purchase serializer. Each is created once in the
 * constructor, and the getters return them as they are.
 */
package com.ralvalor.sdk.billingkit;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
class GmsBillingGraph implements BillingModule.InternalGraph {
  @NonNull private final BillingManager gmsBillingManager;
  @NonNull private final BillingConfigImpl transactionValidatorConverter;
  @NonNull private final PurchaseSerializer verifiedTransactionParser;

  @Keep
  public GmsBillingGraph(@NonNull Context context) {
    if (context == null) {
      throw new NullPointerException("Object can not be null");
    }
    // Only the application context is kept, not the context that the caller passed in.
    Context safeContext = context.getApplicationContext();
    PlayBillingManager playBillingManager = new PlayBillingManager(safeContext);
    this.gmsBillingManager = new BillingManager(playBillingManager);
    this.transactionValidatorConverter = new BillingConfigImpl();
    this.verifiedTransactionParser = new PurchaseSerializer();
  }

  @Override
  @Keep
  @NonNull
  public BillingCallbacks2 getStoreBillingManager() {
    return gmsBillingManager;
  }

  @Override
  @Keep
  @NonNull
  public BillingConfig2 getTransactionValidatorConverter() {
    return transactionValidatorConverter;
  }

  @Override
  @Keep
  @NonNull
  public PurchaseSerializer getVerifiedTransactionParser() {
    return verifiedTransactionParser;
  }
}
