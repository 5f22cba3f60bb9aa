/*
 * Sets up the event pipeline from a BaseConfig. The constructor picks exactly one advertising id
 * provider, makes sure an AppsFlyer instance exists and reads its uid. It then builds the
 * transport, persistent queue, handler thread, network monitor and online checker that feed an
 * EventDispatcher, with an EventLogger on top. Last, it registers contributors for the AppsFlyer
 * uid, the device model as vendor_id and a persisted event counter, which supply keys that
 * EventRecord requires. The OnlineChecker keeps a reference to this object and reads eventConfig
 * through it on every send.
 */
package app.eventlog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

import com.appsflyer.AppsFlyerLib;
import com.ralvalor.sdk.eventkit.gms.GmsDeviceIdentifierProvider;

import app.ads.AppOpenAdManagerImpl;
import app.attribution.LazyFactory;
import app.callbacks.CollectionUtils;
import util.Preconditions;
import app.context.BaseConfig;
import app.threading.HandlerHolder;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

public final class EventKit {

    public final EventConfig eventConfig;
    public final EventLogger logger;
    public final EventDispatcher dispatcher;
    public String deviceModel;

    @Deprecated
    public EventKit(BaseConfig config) {
        OkHttpClient httpClient = new OkHttpClient();
        EventConfig eventConfig = new EventConfig(config, httpClient);
        Object gmsProvider = null;
        try {
            // The GMS provider class is referenced directly, so only instantiation failures are
            // caught here.
            Class<GmsDeviceIdentifierProvider> gmsProviderCls =
                    GmsDeviceIdentifierProvider.class;
            gmsProvider = gmsProviderCls.newInstance();
        } catch (IllegalAccessException | InstantiationException ignored) {
        }
        Object hmsProvider = null;
        try {
            // The HMS provider is looked up by name, and a missing class just leaves hmsProvider
            // null.
            Class<?> hmsProviderCls = Class
                    .forName("com.ralvalor.sdk.eventkit.hms.HmsDeviceIdentifierProvider");
            hmsProvider = hmsProviderCls.newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ignored) {
        }

        // Exactly one provider must be present; none or both throws IllegalStateException and
        // construction fails.
        if ((gmsProvider == null && hmsProvider == null) ||
                (gmsProvider != null && hmsProvider != null)) {
            throw new IllegalStateException("Your application should depends on " +
                    "eventkit-hms or eventkit-gms and not both at the same time.");
        }
        // The chosen provider must implement AdvertisingIdProvider, or the cast throws
        // ClassCastException.
        final AdvertisingIdProvider idProvider =
                gmsProvider != null ? (AdvertisingIdProvider) gmsProvider : (AdvertisingIdProvider) hmsProvider;

        this.eventConfig = eventConfig;


        final BaseConfig baseConfig = this.eventConfig.config;
        final Application application = baseConfig.application;
        Preconditions.checkNotNull(application);
        final String id;
        // An AppsFlyerLib already held by LazyFactory is reused, so the setup below runs only
        // while that field is still null.
        AppsFlyerLib appsFlyer = LazyFactory.appsFlyerLib;
        if (appsFlyer != null) {
            id = appsFlyer.getAppsFlyerUID(application);
        } else {
            final byte[] maskedKey;
            try {
                // The key passed to init is rebuilt by XOR-ing each decoded byte with the mask
                // string's bytes, the mask repeating via i % mask.length; bad Base64 surfaces as
                // RuntimeException.
                maskedKey = Base64.decode("UFMEC2RwLgpFYhQNXnxxREYRVHBnew==", Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException(e);
            }
            final byte[] mask = "650b17dc-3eff-465f-8168-ba8a4e4df567".getBytes();
            final byte[] keyBytes = new byte[maskedKey.length];
            for (int i = 0; i < maskedKey.length; i++) {
                keyBytes[i] = (byte) (maskedKey[i] ^ mask[i % mask.length]);
            }
            final String key = new String(keyBytes);
            final AppOpenAdManagerImpl listener = new AppOpenAdManagerImpl();
            appsFlyer = AppsFlyerLib.getInstance();
            // Stored before init, so later EventKit instances take the reuse branch above.
            LazyFactory.appsFlyerLib = appsFlyer;
            LazyFactory.appsFlyerLib.init(key, listener, application);
            final AppsFlyerLib appsFlyerLib = LazyFactory.appsFlyerLib;
            final boolean disableAdIdentifiers = false;
            // Advertising identifiers stay enabled for AppsFlyer.
            appsFlyerLib.setDisableAdvertisingIdentifiers(disableAdIdentifiers);
            // The customer user id is BaseConfig.buildTag via EventConfig, the same value
            // EventDispatcher sends as installation_id.
            LazyFactory.appsFlyerLib.setCustomerUserId(this.eventConfig.customerUserId);
            LazyFactory.appsFlyerLib.start(application);
            // Registers a weak reference to the callback holder in the shared ListenerRegistry.
            CollectionUtils listenerCls = LazyFactory.callbackHolder;
            final WeakReference<Object> listener2 = new WeakReference<>(listenerCls);
            if (!ListenerRegistry.listeners.contains(listener2)) {
                ListenerRegistry.listeners.add(listener2);
            }
            id = LazyFactory.appsFlyerLib.getAppsFlyerUID(application);
        }


        EventConfig eventConfig2 = this.eventConfig;
        EventTransport transport = new EventTransport(eventConfig2);
        BaseConfig publishingSdk = eventConfig2.config;
        // Offline events are kept in the "mwm_publishing_sdk_event" preferences file, private to
        // the app.
        Context baseContext = publishingSdk.application.getBaseContext();
        SharedPreferences mwmSharedPreferences =
                baseContext.getSharedPreferences("mwm_publishing_sdk_event",
                        Context.MODE_PRIVATE);
        PersistentEventQueue store =
                new PersistentEventQueue(mwmSharedPreferences);
        // The dedicated thread runs every send; start must come before getLooper, which waits
        // until the looper exists.
        HandlerThread thread = new HandlerThread("event-sequencer");
        thread.start();
        Looper looper = thread.getLooper();
        Handler handler = new Handler(looper);
        HandlerHolder handlerHolder = new HandlerHolder(handler);
        BaseConfig publishingSdk2 = eventConfig2.config;
        Context context = publishingSdk2.application.getBaseContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkMonitor registers its callback in its constructor, so connectivity tracking
        // starts as soon as EventKit is built.
        NetworkMonitor networkState =
                new NetworkMonitor(connectivityManager);
        // The checker gets this object before construction ends; send reads eventConfig through
        // it, and that field is already assigned above.
        OnlineChecker onlineProbe = new OnlineChecker(this, networkState);
        this.dispatcher = new EventDispatcher(transport, (PersistentEventQueue) store, handlerHolder, onlineProbe);
        BaseConfig baseConfig3 = baseConfig;
        Application loggerApplication = baseConfig3.application;
        EventLogger eventLogger =
                new EventLogger(loggerApplication, (EventDispatcher) this.dispatcher, idProvider);
        this.logger = eventLogger;
        EventDispatcher dispatcher = this.dispatcher;
        // The AppsFlyer uid becomes apps_flyer_id on every event.
        dispatcher.addContributor(new StaticPropertyContributor("apps_flyer_id", id));
        String model = this.deviceModel;

        // deviceModel is null on construction, so this branch runs; example: maker "Acme" with
        // model "Acme X1" gives "ACME X1", while model "X1" gives "ACME - X1".
        if (model == null) {
            String manufacturer = Build.MANUFACTURER;
            String model2 = Build.MODEL;
            if (model2.startsWith(manufacturer)) {
                this.deviceModel = model2.toUpperCase();
            } else {
                this.deviceModel = (manufacturer + " - " + model2).toUpperCase();
            }
        }

        String vendorIdValue = this.deviceModel;
        // The uppercased device model is sent as vendor_id.
        dispatcher.addContributor(new StaticPropertyContributor("vendor_id", vendorIdValue));
        BaseConfig baseConfig2 = this.eventConfig.config;
        Application application2 = baseConfig2.application;
        Context baseContext2 = application2.getBaseContext();
        SharedPreferences mwmSharedPreferences2 =
                baseContext2.getSharedPreferences("mwm_eventkit_local_index_pref",
                        Context.MODE_PRIVATE);
        // The counter lives in its own preferences file, apart from the event queue.
        LocalIndexStore indexStore =
                new LocalIndexStore(mwmSharedPreferences2);
        dispatcher.addContributor(new LocalIndexContributor(indexStore));
    }

}
