/*
 * Holds the purchased-product state for the billing kit and passes changes on to listeners. The
 * constructor seeds a sku-keyed map from server-verified purchases in the cache.
 * updateProductDetails and queryPurchases then refresh that map, and each notify method reports to
 * the registered product or status listeners. postVerification sends purchase tokens to the
 * validation server through the ServerValidator supplied at construction. All state lives in plain
 * HashMap and ArrayList fields with no locking.
 */
package com.ralvalor.sdk.billingkit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

public final class BillingController implements BillingCallbacks {
  @NonNull public final BillingCallbacks2 storeManager;
  @NonNull public final ProductCatalog productCatalog;
  @NonNull public final PurchaseUpdates purchaseVerifier;
  @NonNull public final PurchaseObserver detailsStore;
  @NonNull public final PurchaseCache verifiedPurchaseStore;
  public final boolean sandboxed;

  /**
   * The map is keyed by product sku, so each product has at most one entry, and a newer purchase
   * of the same sku replaces the older one.
   */
  @NonNull public final HashMap<String, PurchasedProduct> productDetailsBySku;
  /**
   * Both listener lists are plain ArrayLists, so adding or removing a listener from inside a
   * callback during a notify loop makes the for-each iterator throw
   * ConcurrentModificationException.
   */
  @NonNull public final ArrayList<StatusListener> statusListeners;
  @NonNull public final ArrayList<ProductsListener> productListeners;

  @NonNull public final Handler mainHandler;
  @NonNull public final PurchaseUpdateListener queryTask;
  @NonNull public final PurchasesCallbackImpl initTask;

  public int pendingSyncs = 0;
  public boolean syncing = false;

  public int initStatus = 1;

  public BillingController(
          @NonNull BillingCallbacks2 storeManager,
          @NonNull ProductCatalog productCatalog,
          @NonNull ServerValidator purchaseVerifier,
          @NonNull ProductDetailsStore detailsStore,
          @NonNull VerifiedPurchaseStore verifiedPurchaseStore,
          boolean sandboxed) {
    Preconditions.checkNotNull(storeManager);
    this.storeManager = storeManager;
    this.productCatalog = productCatalog;
    this.purchaseVerifier = purchaseVerifier;
    this.detailsStore = detailsStore;
    this.verifiedPurchaseStore = verifiedPurchaseStore;
    this.sandboxed = sandboxed;

    this.productDetailsBySku = new HashMap<>();
    this.productListeners = new ArrayList<>();
    this.statusListeners = new ArrayList<>();

    this.mainHandler = new Handler(Looper.getMainLooper());
    this.initTask = new PurchasesCallbackImpl(this);
    this.queryTask = new PurchaseUpdateListener(this);

    // Restores the purchases already verified by the server
    ArrayList<PurchaseCache.CacheKey> transactions = verifiedPurchaseStore.loadTransactions();
    // A cached transaction whose sku no longer appears in the catalog is dropped; the rest are
    // restored and marked as verified.
    for (PurchaseCache.CacheKey transaction : transactions) {
      Product product = productCatalog.findProduct(transaction.sku);
      if (product != null) {
        PurchasedProduct purchasedProduct = new PurchasedProduct(product, transaction.token, transaction.quantity, true);
        productDetailsBySku.put(product.sku, purchasedProduct);
      }
    }
  }

  /**
   * Sends the given purchases to the verification server, or reports an empty result when there are none.
   */
  public static void postVerification(BillingController billingController, @NonNull HashSet<String> exceptions, final boolean verifyingInit) {
    // This cast always succeeds, because the constructor only accepts a ServerValidator for this
    // field.
    ServerValidator purchaseVerifier = (ServerValidator) billingController.purchaseVerifier;
    // An empty set makes no request; a CacheNotifier is posted to the validator's handler instead.
    if (exceptions.isEmpty()) {
      purchaseVerifier.handler.post(new CacheNotifier(purchaseVerifier, verifyingInit));
    } else {
      String requestJson;
      try {
        requestJson = purchaseVerifier.buildRequestBody(exceptions);
      } catch (JSONException e) {
        purchaseVerifier.notifyListeners(purchaseVerifier.getCachedPurchases(), verifyingInit);
        return;
      }
      RequestBody requestBody = RequestBody.create(ServerValidator.jsonMediaType, requestJson);
      Request.Builder builder = new Request.Builder().url(purchaseVerifier.validationUrl).post(requestBody);
      HashMap<String, String> headers = new HashMap<>();
      BillingConfig config = purchaseVerifier.context;
      headers.put("X-App-Id", config.appId);
      headers.put("X-App-Key", config.appKey);
      headers.put("X-App-Version", config.appVersion);
      headers.put("X-Device-Type", "android");
      headers.put("X-Sdk-Version", config.sdkVersion);
      // production is the inverse of debuggable, so a debug build sends X-Env dev.
      if (config.production) {
        headers.put("X-Env", "prod");
      } else {
        headers.put("X-Env", "dev");
      }
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        builder.addHeader(entry.getKey(), entry.getValue());
      }
      // The call is asynchronous: this method returns before the server answers, and
      // ValidationCallback later receives the response together with the same token set and init
      // flag.
      purchaseVerifier.client.newCall(builder.build()).enqueue(new ValidationCallback(purchaseVerifier, verifyingInit, exceptions));
    }
  }

  /**
   * Updates product details that have changed or are pending (from cache).
   * <p>
   * Notifies listeners with all product details.
   *
   * @param purchases List of purchases that should be added/refreshed.
   */
  public final void updateProductDetails(@NonNull List<PurchaseUpdates.Purchase> purchases) {
    // A purchase whose sku is not in the catalog is skipped. Listeners are still notified once
    // after the loop, even if no purchase matched.
    for (PurchaseUpdates.Purchase purchase : purchases) {
      String sku = purchase.sku;
      Product product = productCatalog.findProduct(sku);
      if (product == null) {
        continue;
      }

      int quantity = purchase.quantity;
      boolean verified = purchase.verified;
      PurchasedProduct purchaseDetail = new PurchasedProduct(product, purchase.purchaseToken, quantity, verified);
      productDetailsBySku.put(product.sku, purchaseDetail);
    }
    notifyProductsChanged();
  }

  public final void notifyLoadingChanged(boolean isLoading) {
    for (ProductsListener listener : productListeners) {
      listener.onLoadingChanged(isLoading);
    }
  }

  public final void notifyProductsChanged() {
    // One snapshot list is built and shared by every listener, so a listener that changes it
    // affects the listeners called after it. The order of entries follows HashMap iteration.
    ArrayList<PurchasedProduct> productDetails = new ArrayList<>(productDetailsBySku.values());
    for (ProductsListener listener : productListeners) {
      listener.onProductsUpdated(productDetails);
    }
  }

  public final void notifyPurchased(@NonNull List<PurchaseUpdates.Purchase> pendingPurchases, boolean sendAnalytics) {
    // The outer loop runs over purchases and the inner loop over listeners, so 2 purchases and 3
    // listeners give 6 onPurchased calls. The purchase token is passed as the order id argument.
    for (PurchaseUpdates.Purchase purchase : pendingPurchases) {
      for (StatusListener listener : statusListeners) {
        listener.onPurchased(purchase.sku, purchase.purchaseToken);
      }
    }
  }

  public final void setInitStatus(int newInitStatus) {
    // initStatus starts at 1, so setting 1 on a new controller notifies no one; only a real change
    // reaches the status listeners.
    if (initStatus == newInitStatus) {
      return;
    }
    initStatus = newInitStatus;
    for (StatusListener listener : statusListeners) {
      listener.onInitializationStatusChanged();
    }
  }

  // Clears the known products and queries the store for its purchases
  public final void queryPurchases() {
    // Clearing the map first also drops the verified entries that the constructor restored.
    productDetailsBySku.clear();
    ProductsListenerImpl listener = new ProductsListenerImpl(this);
    // storeManager must be a BillingManager; any other BillingCallbacks2 makes this cast throw
    // ClassCastException.
    BillingManager billingManager = (BillingManager) storeManager;
    ArrayList results = new ArrayList<>();
    int[] filter = {2};
    PurchaseQueryCallback queryCallback = new PurchaseQueryCallback(billingManager, filter, results, listener);
    PurchasedProductsUpdater queryRequest = new PurchasedProductsUpdater(billingManager, queryCallback);
    // The updater built above is handed to the billing client's connect call, and the callback
    // inside it carries the results list, the filter and a listener bound to this controller.
    billingManager.billingClient.connect(queryRequest);
  }

  /**
   * Receives the store's purchases once a query ends and hands them to this controller.
   */
  public static final class ProductsListenerImpl implements BillingCallbacks2.ProductsListener {
    @NonNull public final BillingController controller;

    public ProductsListenerImpl(@NonNull BillingController controller) {
      this.controller = controller;
    }
  }
}
