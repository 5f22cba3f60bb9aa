package com.ralvalor.sdk.billingkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;

import java.util.List;

import playbilling.BillingClient;
import playbilling.BillingEvents;
import playbilling.EventLogger;
import playbilling.EventSink;
import playbilling.PurchasesQueryTask;
import playbilling.PurchasesResponseListener;
import playbilling.ServiceConnectionHandler;
import playbilling.SkuDetailsParams;
import playbilling.SkuDetailsResponseListener;
import playbilling.SkuDetailsTask;
import playbilling.SkuDetailsTimeout;
import playbilling.TimeoutRunnable;

/**
 * Handles the connection to the Google Play billing service and the purchase and SKU details queries.
 */
public final class PlayBillingManager {

    public interface StateListener {
    }

    public final Context appContext;
    public final PurchasesUpdateListener purchasesListener;
    public boolean ready;
    public StateListener listener;
    @Nullable
    public BillingClient billingClient;

    public PlayBillingManager(final Context context) {
        if (context == null) {
            throw new NullPointerException("Object can not be null");
        }

        this.appContext = context.getApplicationContext();
        this.purchasesListener = new PurchasesUpdateListener(this);

        ready = false;
    }

    public void checkInitialized() {
        if (billingClient == null) {
            throw new IllegalStateException(
                "You should set up " +
                    PlayBillingManager.class.getSimpleName() +
                    " before calling this method"
            );
        }
    }

    public void connect(@Nullable final Runnable onConnected) {
        // Avoid re-establishing connection if it's ready
        if (ready) {
            onConnected.run();
        } else {
            checkInitialized();
            final BillingClient client = billingClient;
            final BillingSetupListener setupListener = new BillingSetupListener(this, onConnected);
            if (client.isReady()) {
                zzb.zzk("BillingClient", "Service connection is valid. No need to re-initialize.");
                final EventLogger logger = client.eventLogger;
                final zzgl event = BillingEvents.successEvent(6);
                ((EventSink) logger).logSuccess(event);
                setupListener.onBillingSetupFinished(b_2.k);
            } else if (client.connectionState == 1) {
                // Connection state 1: a connection is already in progress
                zzb.zzl("BillingClient", "Client is already in the process of connecting to billing service.");
                final EventLogger logger = client.eventLogger;
                final BillingResult result = b_2.d;
                final zzgh event = BillingEvents.errorEvent(37, 6, result);
                ((EventSink) logger).logError(event);
                setupListener.onBillingSetupFinished(result);
            } else if (client.connectionState == 3) {
                // Connection state 3: the client has been closed
                zzb.zzl("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
                final EventLogger logger = client.eventLogger;
                final BillingResult result = b_2.l;
                final zzgh event = BillingEvents.errorEvent(38, 6, result);
                ((EventSink) logger).logError(event);
                setupListener.onBillingSetupFinished(result);
            } else {
                int errorCode = 1;
                client.connectionState = 1;
                zzb.zzk("BillingClient", "Starting in-app billing setup.");
                client.serviceConnection = new ServiceConnectionHandler(client, setupListener);
                final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                final List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    final ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        final String packageName = serviceInfo.packageName;
                        final String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            final ComponentName component = new ComponentName(packageName, className);
                            final Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                            if (client.context.bindService(explicitIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                zzb.zzk("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            zzb.zzl("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        } else {
                            zzb.zzl("BillingClient", "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    }
                } else {
                    errorCode = 41;
                }
                client.connectionState = 0;
                zzb.zzk("BillingClient", "Billing service unavailable on device.");
                final EventLogger logger = client.eventLogger;
                final BillingResult result = b_2.c;
                final zzgh event = BillingEvents.errorEvent(errorCode, 6, result);
                ((EventSink) logger).logError(event);
                setupListener.onBillingSetupFinished(result);
            }
        }
    }

    public void queryPurchases(String purchaseType, PurchasesResponseListener responseListener) {
        checkInitialized();
        final BillingClient client = billingClient;
        if (!client.isReady()) {
            final EventLogger logger = client.eventLogger;
            final zzgh event = BillingEvents.errorEvent(2, 9, b_2.l);
            ((EventSink) logger).logError(event);
            ((PurchasesResponseCallback) responseListener).onPurchasesResponse(zzai.zzk());
        } else if (TextUtils.isEmpty(purchaseType)) {
            zzb.zzl("BillingClient", "Please provide a valid product type.");
            final EventLogger logger = client.eventLogger;
            final zzgh event = BillingEvents.errorEvent(50, 9, b_2.g);
            ((EventSink) logger).logError(event);
            ((PurchasesResponseCallback) responseListener).onPurchasesResponse(zzai.zzk());
        } else if (client.executeAsync(new PurchasesQueryTask(client, purchaseType, responseListener), 30000L,
            new TimeoutRunnable(0, client, responseListener), client.getCallbackHandler()) == null) {
            // The query could not be scheduled
            final BillingResult result = client.getConnectionStateResult();
            final EventLogger logger = client.eventLogger;
            final zzgh event = BillingEvents.errorEvent(25, 9, result);
            ((EventSink) logger).logError(event);
            ((PurchasesResponseCallback) responseListener).onPurchasesResponse(zzai.zzk());
        }
    }

    public void querySkuDetails(SkuDetailsParams skuDetailsParams, SkuDetailsResponseListener callback) {
        checkInitialized();
        final BillingClient client = billingClient;
        if (!client.isReady()) {
            final EventLogger logger = client.eventLogger;
            final zzgh event = BillingEvents.errorEvent(2, 8, b_2.l);
            ((EventSink) logger).logError(event);
            callback.onSkuDetailsResponse(null);
        } else {
            final String skuType = skuDetailsParams.skuType;
            final List skuList = skuDetailsParams.skuList;
            if (TextUtils.isEmpty(skuType)) {
                zzb.zzl("BillingClient", "Please fix the input params. SKU type can't be empty.");
                final EventLogger logger = client.eventLogger;
                final zzgh event = BillingEvents.errorEvent(49, 8, b_2.f);
                ((EventSink) logger).logError(event);
                callback.onSkuDetailsResponse(null);
            } else if (skuList == null) {
                zzb.zzl("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                final EventLogger logger = client.eventLogger;
                final zzgh event = BillingEvents.errorEvent(48, 8, b_2.e);
                ((EventSink) logger).logError(event);
                callback.onSkuDetailsResponse(null);
            } else if (client.executeAsync(new SkuDetailsTask(client, skuType, skuList, callback), 30000L,
                new SkuDetailsTimeout(client, callback), client.getCallbackHandler()) == null) {
                // The query could not be scheduled
                final BillingResult result = client.getConnectionStateResult();
                final EventLogger logger = client.eventLogger;
                final zzgh event = BillingEvents.errorEvent(25, 8, result);
                ((EventSink) logger).logError(event);
                callback.onSkuDetailsResponse(null);
            }
        }
    }
}
