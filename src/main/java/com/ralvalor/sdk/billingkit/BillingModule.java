/*
 * Builds the billing object graph for either a GMS or an HMS store backend and hands out one
 * shared BillingController. The constructor creates the HTTP client and the BillingConfig, then
 * picks the graph class and creates it by reflection. createBillingController wires the catalog,
 * the caches, the server validator and the store manager from that graph, and getBillingController
 * caches the result.
 */
package com.ralvalor.sdk.billingkit;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.context.BaseConfig;
import util.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Provides access to a {@link BillingController}.
 */
public final class BillingModule {
  @NonNull public final OkHttpClient httpClient;
  @NonNull public final BillingConfig billingConfig;
  @NonNull public final InternalGraph graph;
  private BillingController billingController;

  /**
   * @param config Application config containing Application and build properties.
   * @param products List containing all Products that can be purchased.
   */
  @Deprecated
  public BillingModule(@NonNull BaseConfig config, @NonNull List<Product> products) {
    this.httpClient = new OkHttpClient();
    // The debuggable flag doubles as the sandbox flag, so debug builds get a sandboxed controller.
    this.billingConfig = new BillingConfig(config, products, config.debuggable);

    Class<? extends InternalGraph> gmsGraphClass = GmsBillingGraph.class;
    Class<? extends InternalGraph> hmsGraphClass = null;
    try {
      // HmsBillingGraph is looked up by name, so its absence is not an error; a missing class
      // leaves hmsGraphClass null.
      hmsGraphClass = (Class<? extends InternalGraph>) Class.forName("com.ralvalor.sdk.billingkit.HmsBillingGraph");
    } catch (ClassNotFoundException ignored) {
    }
    // gmsGraphClass is a class literal and is never null, so the module throws when
    // HmsBillingGraph is present and otherwise uses the GMS graph.
    boolean implementsGms = gmsGraphClass != null;
    boolean implementsHms = hmsGraphClass != null;
    if(implementsGms && implementsHms){
      throw new IllegalStateException("Your application cannot depends on both GMS and HMS implementation of billing-kit");
    }
    if(!implementsGms && !implementsHms){
      throw new IllegalStateException("Your application should depends on GMS or HMS implementation of billing-kit");
    }
    Application application = billingConfig.application;
    this.graph = implementsGms ? createGraph(application, gmsGraphClass) : createGraph(application, hmsGraphClass);
  }

  @Deprecated
  public BillingModule() {
    // throw null raises a NullPointerException, so this constructor can never produce an instance.
    throw null;
  }

  /**
   * The graph class needs a public constructor that takes a Context, and the Application is passed
   * as that argument. Any reflection failure is rethrown as IllegalStateException.
   */
  public static InternalGraph createGraph(Application application, Class graphClass) {
    try {
      Constructor constructor = graphClass.getConstructor(Context.class);
      Object graphInstance = constructor.newInstance(application);
      return (InternalGraph) graphInstance;
    } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public final BillingCallbacks getBillingController(){
    // Locking on this makes concurrent first calls create only one controller; every later call
    // returns the same instance.
    synchronized (this) {
      if (billingController == null) {
        billingController = createBillingController();
      }
      return billingController;
    }
  }

  @NonNull
  public final BillingController createBillingController(){
    BillingConfig config = billingConfig;
    Application application = config.application;
    boolean sandboxed = config.sandbox;

    ProductCatalog productCatalog = new ProductCatalog(config.products);
    BillingModule.InternalGraph graph = this.graph;
    PurchaseSerializer verifiedTransactionParser = graph.getVerifiedTransactionParser();
    VerifiedPurchaseStore verifiedPurchaseStore = createTransactionStore(application, verifiedTransactionParser, config.storeType);
    ServerValidator purchaseChecker = createPurchaseChecker(config, httpClient, verifiedPurchaseStore, graph.getTransactionValidatorConverter());
    // Mode 0 is Context.MODE_PRIVATE.
    ProductDetailsStore purchaseDetailStore = new ProductDetailsStore(application.getSharedPreferences("billingkit_product_details", 0), productCatalog);
    return new BillingController(graph.getStoreBillingManager(), productCatalog, purchaseChecker, purchaseDetailStore, verifiedPurchaseStore, sandboxed);
  }

  @NonNull
  private static ServerValidator createPurchaseChecker(BillingConfig context, OkHttpClient client, VerifiedPurchaseStore cache, BillingConfig2 converter){
    return new ServerValidator(context, client, cache, converter);
  }

  @NonNull
  private static VerifiedPurchaseStore createTransactionStore(Application application, PurchaseSerializer transactionLoader, int storeType){
    String modelName = android.os.Build.MODEL;
    String vendorName = android.os.Build.MANUFACTURER;
    // For manufacturer "Acme" and model "X1" this gives "ACME - X1". A model named "Acme X1" is
    // used on its own and gives "ACME X1". The prefix test is case-sensitive.
    String prefName = vendorName + " - " + modelName;
    // Some models already start with the manufacturer name
    if (modelName.startsWith(vendorName)) {
      prefName = modelName;
    }
    prefName = prefName.toUpperCase();
    String sharedPrefKey = "billingkit_verified_purchased_product";
    // Store type 2 (HMS) keeps its purchases in a separate file
    if(storeType == 2){
      sharedPrefKey += "_hms";
    }
    Preconditions.checkNotNull(application);
    SharedPreferences sharedPreferences = application.getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE);

    return new VerifiedPurchaseStore(sharedPreferences, prefName, new NoopListener(), transactionLoader);
  }

  /**
   * Told of the A/B test that picks the products shown; the purchase flow keeps one.
   */
  public interface AbTestResultListener {
  }

  /**
   * Internal Graph, defining what dependencies should be injected based on the gms/hms artifact chosen.
   */
  public interface InternalGraph {
    @Keep
    @NonNull
    BillingCallbacks2 getStoreBillingManager();
    @Keep
    @NonNull
    BillingConfig2 getTransactionValidatorConverter();
    @Keep
    @NonNull
    PurchaseSerializer getVerifiedTransactionParser();
  }
}
