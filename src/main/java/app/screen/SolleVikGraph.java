/*
 * Holds the dynamic-screen engine's parts in one object reached through a static instance field;
 * every public static accessor goes through requireInitialized, so all of them throw until that
 * field is assigned. Most parts are built on the first call to their static synchronized getter
 * and cached in a private field. These getters lock the class, so they run one at a time and may
 * call one another under the reentrant lock. The PatchManager is the hub: the session, component
 * module, asset tracker and onboarding manager are each built over it, and building any of them
 * builds it first.
 */
package app.screen;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import abtest.AbTestIdProvider;
import app.AppInfo;
import app.billing2.AnalyticsTracker;
import app.billing2.ConfigHolder;
import app.billing2.LoadCallbacks;
import app.billing2.ScreenConfig;
import app.billing2.StoreClient;
import app.billing2.ViewConfig;
import app.clock.Clock;
import app.density.DensityLabel;
import app.messaging.MessageDispatcher;
import app.patch.NoOpObserver;
import app.patch.PatchManager;
import app.patch.manifest.PatchManifestLayoutRes;
import app.sync.state.SyncStateStore;
import app.thread.ThreadHelper;
import com.ralvalor.android.sdk.dynamic_screen.main.Callback2;
import download.PatchDownloaderImpl;
import layout.LayoutConfigImpl;
import locale.LocaleProvider;
import onboardingmanager.DefaultOnBoardingManager;
import onboardingstorage.OnBoardingCompletionStorage;
import patch.PatchDirectory;
import request.RequestFactory;
import resources.ResourceStrings;
import sources.PatchSource;
import action.ConditionChecker;
import android.os.Handler;
import android.os.HandlerThread;
import app.answers.SharedAnswerStore;
import app.billing2.AdsEventSink;
import app.billing2.EventSink;
import app.permissions.PermissionResultHandler;
import app.tracking.asset.AssetEventSink;
import filter.FilterEvaluator;
import forms.FormValuesStore;
import imageimport.ImageImporter;
import imageimport.ImportHandlerHolder;
import org.json.JSONObject;
import patch.PatchInfoProvider;
import sollevik.events.DistantAssetTrackerImpl;
import ui.ComponentModule;
import ui.DefaultConfig;
import ui.ScreenSession;

/**
 * Object graph of the dynamic-screen engine, built once at start (AnalyticsInitializer) and read
 * through the static accessors. Parts are created on first use.
 */
public final class SolleVikGraph {
    /**
     * Must be assigned before any accessor below is used; until then requireInitialized throws
     * IllegalStateException.
     */
    @Nullable
    public static SolleVikGraph instance;

    public final Context context;
    public final AppInfo appInfo;
    public final String applicationId;
    public final String installationId;
    /** Bundled screens, used while no patch is installed. */
    public final ScreenConfig bundledScreens;
    public final LoadCallbacks imageLoader;
    public final ArrayList<Object> extraModules;
    public final app.billing2.ProductFinder skuDetailsProvider;
    /**
     * layoutResolver and cacheConfig both hold the purchaseFlow argument; only layoutResolver
     * reaches the PatchManager in getPatchManager.
     */
    public final StoreClient layoutResolver;
    public final Object screenEventAdapter;
    public final Callback2 fallbackCallback;
    public final app.billing2.AnalyticsTracker actionManager;

    /**
     * One ThreadHelper, created with the graph, is shared by the dispatcher, the PatchManager and
     * the image importer.
     */
    public final ThreadHelper threadHelper = new ThreadHelper();
    /** Login buttons: no sign-in service is registered, so a click only runs the follow-up actions. */
    public EventSink screenConfig = new EventSink() {
        @Override public void loginWithEmailClicked() { }
        @Override public void loginWithAppleClicked() { }
        @Override public void loginWithFacebookClicked() { }
        @Override public void loginWithGoogleClicked() { }
    };
    /** Rewarded-ad buttons: no ad is registered for dynamic screens, the reward follows at once. */
    public AdsEventSink viewConfig = new AdsEventSink() {
        @Override public void buyClicked() { }
    };
    public final StoreClient cacheConfig;
    /**
     * Same object as imageLoader; the constructor assigns both from one argument.
     */
    public final LoadCallbacks loadCallbacks;
    @Nullable public ConditionChecker conditionChecker;
    @Nullable public helpers.CollectionUtils threadFactory;
    /**
     * The private nullable fields stay null until their static getter first runs; the getter fills
     * the field under the class lock and returns that same object on every later call.
     */
    @Nullable private FilterEvaluator filterEvaluator;
    @Nullable private SharedAnswerStore surveyManager;
    @Nullable private FormValuesStore formValuesStore;
    @Nullable private PatchInfoProvider settingsManager;
    @Nullable private PermissionResultHandler permissionResultHandler;
    @Nullable private ComponentModule screenManager;
    @Nullable private DistantAssetTrackerImpl downloadManager;
    @Nullable private ImageImporter inputImageManager;
    /**
     * Created with the graph rather than lazily, so openPresenter can hand out its settings before
     * any PatchManager exists.
     */
    public final OpenPresenter presenter = new OpenPresenter();
    /**
     * Filled by the first getDensityLabel call, an instance method that takes no lock; in the
     * shown code it is reached from getPatchManager, which holds the class lock.
     */
    @Nullable public DensityLabel densityLabel;
    @Nullable private MessageDispatcher dispatcher;
    @Nullable private PatchManager patchManager;
    @Nullable private DefaultOnBoardingManager onBoardingManager;
    @Nullable private ScreenSession screenSession;
    @Nullable private app.onboarding.PageListenerList pageListeners;

    /**
     * Stores the arguments and builds only AppInfo from versionName and buildTag; the screenConfig
     * argument becomes bundledScreens, not the screenConfig field, which keeps its no-op login
     * sink.
     */
    public SolleVikGraph(Context context, String versionName, String buildTag, String applicationId,
                         String installationId, ScreenConfig screenConfig, LoadCallbacks imageLoader,
                         ArrayList<Object> extraModules, app.billing2.ProductFinder skuDetailsProvider, StoreClient purchaseFlow,
                         Object screenEventAdapter, Callback2 fallbackCallback, app.billing2.AnalyticsTracker actionManager) {
        this.context = context;
        this.appInfo = new AppInfo(versionName, buildTag);
        this.applicationId = applicationId;
        this.installationId = installationId;
        this.bundledScreens = screenConfig;
        this.imageLoader = imageLoader;
        this.extraModules = extraModules;
        this.skuDetailsProvider = skuDetailsProvider;
        this.layoutResolver = purchaseFlow;
        this.cacheConfig = purchaseFlow;
        this.loadCallbacks = imageLoader;
        this.screenEventAdapter = screenEventAdapter;
        this.fallbackCallback = fallbackCallback;
        this.actionManager = actionManager;
    }

    public static SolleVikGraph getInstance() {
        return requireInitialized();
    }

    /**
     * getInstance and, through it, every public static accessor end here, so a missing instance
     * fails at once instead of yielding null parts.
     */
    public static SolleVikGraph requireInitialized() {
        if (instance == null) {
            throw new IllegalStateException("SolleVik not initialized");
        }
        return instance;
    }

    /**
     * Replacing the returned presenter's configHolder only reaches the PatchManager if done before
     * getPatchManager first runs.
     */
    public static OpenPresenter openPresenter() {
        return getInstance().presenter;
    }

    /** The graph's settings; layoutResolver is the store client. */
    public static SolleVikGraph configuration() {
        return getInstance();
    }

    public static PatchManager screenProvider() {
        return getPatchManager();
    }

    /**
     * Static synchronized, so it locks SolleVikGraph.class like the other getters; calling
     * getPatchManager inside is allowed because Java monitors are reentrant.
     */
    public static synchronized ScreenSession actionExecutor() {
        SolleVikGraph graph = getInstance();
        if (graph.screenSession == null) {
            graph.screenSession = new ScreenSession(getPatchManager());
        }
        return graph.screenSession;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static AppInfo getVersionManager() {
        return getInstance().appInfo;
    }

    public static MessageDispatcher getCacheManager() {
        return getDispatcher();
    }

    /**
     * Besides its direct callers, getPatchManager builds this dispatcher first, for the
     * PatchDirectory.
     */
    public static synchronized MessageDispatcher getDispatcher() {
        SolleVikGraph graph = getInstance();
        if (graph.dispatcher == null) {
            graph.dispatcher = new MessageDispatcher(graph.threadHelper);
        }
        return graph.dispatcher;
    }

    /**
     * The dynamic_screen file is shared by the PatchManager's SyncStateStore and the onboarding
     * completion storage; survey answers and form values use files of their own.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences("dynamic_screen", Context.MODE_PRIVATE);
    }

    public static synchronized PatchManager getPatchManager() {
        SolleVikGraph graph = getInstance();
        if (graph.patchManager == null) {
            Context context = graph.context;
            // The holder object is read once here; assigning a new one to presenter.configHolder
            // afterwards does not reach the PatchManager or request factory already built.
            ConfigHolder configHolder = graph.presenter.configHolder;
            PatchDownloaderImpl downloader = new PatchDownloaderImpl(context);
            // Dots become dashes for the project id: an applicationId a.b.c gives a-b-c.
            final String projectId = graph.applicationId.replace('.', '-');
            // The request factory is used only by the AB test id provider built below, which
            // shares the downloader with the PatchManager.
            RequestFactory requestFactory = new RequestFactory(new RequestFactory.Project() {
                @Override
                public String getProjectId() {
                    return projectId;
                }
            }, configHolder, graph.installationId, graph.getDensityLabel(), new ResourceStrings(context),
                    new LocaleProvider(context), graph.applicationId, graph.appInfo.getApplicationVersion());
            // Patch files are kept under the app's files directory, with an anonymous PatchSource
            // that adds no members.
            PatchDirectory directory = new PatchDirectory(context.getFilesDir(), getDispatcher(), new PatchSource() {
            });
            Clock clock = new Clock() {
                @Override
                public long now() {
                    return System.currentTimeMillis();
                }
            };
            // bundledManifest converts the bundled screens here, so a bad cast in their extras or
            // lists surfaces on this first call.
            graph.patchManager = new PatchManager(graph.appInfo, graph.layoutResolver, configHolder,
                    graph.bundledManifest(), graph.threadHelper, downloader,
                    new AbTestIdProvider(downloader, requestFactory), new SyncStateStore(graph.preferences()),
                    directory, clock, new NoOpObserver());
        }
        return graph.patchManager;
    }

    public static synchronized FilterEvaluator getFilterEvaluator() {
        SolleVikGraph graph = getInstance();
        if (graph.filterEvaluator == null) {
            graph.filterEvaluator = new FilterEvaluator();
        }
        return graph.filterEvaluator;
    }

    /**
     * Survey answers persist in the private preferences file dynamic_screen_survey, separate from
     * the graph's shared file.
     */
    public static synchronized SharedAnswerStore getSurveyManager() {
        SolleVikGraph graph = getInstance();
        if (graph.surveyManager == null) {
            graph.surveyManager = new SharedAnswerStore(graph.context.getSharedPreferences("dynamic_screen_survey", Context.MODE_PRIVATE));
        }
        return graph.surveyManager;
    }

    public static synchronized FormValuesStore getFormValuesStore() {
        SolleVikGraph graph = getInstance();
        if (graph.formValuesStore == null) {
            graph.formValuesStore = new FormValuesStore(graph.context.getSharedPreferences("dynamic_screen_form", Context.MODE_PRIVATE));
        }
        return graph.formValuesStore;
    }

    /**
     * Alias of getFormValuesStore; both return the same cached store.
     */
    public static FormValuesStore getScreenInputManager() {
        return getFormValuesStore();
    }

    public static synchronized PatchInfoProvider getSettingsManager() {
        SolleVikGraph graph = getInstance();
        if (graph.settingsManager == null) {
            graph.settingsManager = new PatchInfoProvider();
        }
        return graph.settingsManager;
    }

    public static synchronized PermissionResultHandler getPermissionResultHandler() {
        SolleVikGraph graph = getInstance();
        if (graph.permissionResultHandler == null) {
            graph.permissionResultHandler = new PermissionResultHandler();
        }
        return graph.permissionResultHandler;
    }

    public static PermissionResultHandler getNotifier() {
        return getPermissionResultHandler();
    }

    /** Screens' text resolution (product prices by sku) and their layouts. */
    public static synchronized ComponentModule getScreenManager() {
        SolleVikGraph graph = getInstance();
        if (graph.screenManager == null) {
            // The same cached PatchManager fills two constructor parameters, with the sku details
            // provider between them and default settings last.
            graph.screenManager = new ComponentModule(getPatchManager(), graph.skuDetailsProvider,
                    getPatchManager(), new DefaultConfig());
        }
        return graph.screenManager;
    }

    /** Reports remote image loads to the first AssetEventSink among the extra modules, if any. */
    public static synchronized DistantAssetTrackerImpl getDownloadManager() {
        SolleVikGraph graph = getInstance();
        if (graph.downloadManager == null) {
            AssetEventSink sink = null;
            // With no AssetEventSink in extraModules, the tracker still gets a sink, one whose
            // track ignores every event, so it is not given null.
            for (Object module : graph.extraModules) {
                if (module instanceof AssetEventSink) {
                    sink = (AssetEventSink) module;
                    break;
                }
            }
            if (sink == null) {
                sink = new AssetEventSink() {
                    @Override
                    public void track(JSONObject event) {
                    }
                };
            }
            // The tracker also receives the version name, the image loader, the installation id
            // and the PatchManager, which this call creates if needed.
            graph.downloadManager = new DistantAssetTrackerImpl(graph.appInfo.getVersionName(), sink, graph.imageLoader,
                    graph.installationId, getPatchManager());
        }
        return graph.downloadManager;
    }

    /** Imports images for image inputs into files/dynamic_screen_input_images, off the main thread. */
    public static synchronized ImageImporter getInputImageManager() {
        SolleVikGraph graph = getInstance();
        if (graph.inputImageManager == null) {
            // The import thread is started once, when the importer is first built, and its looper
            // backs every later import; building the importer also builds the form values store.
            HandlerThread thread = new HandlerThread("dynamic_screen_image_import");
            thread.start();
            graph.inputImageManager = new ImageImporter(new File(graph.context.getFilesDir(), "dynamic_screen_input_images"),
                    getFormValuesStore(), graph.threadHelper, new ImportHandlerHolder(new Handler(thread.getLooper())));
        }
        return graph.inputImageManager;
    }

    public static app.billing2.AnalyticsTracker getAnalyticsTracker() {
        return getInstance().actionManager;
    }

    /**
     * Returns actionManager through getAnalyticsTracker; the screenConfig field is a separate
     * login sink.
     */
    public static app.billing2.AnalyticsTracker getScreenConfig() {
        return getAnalyticsTracker();
    }

    public static synchronized DefaultOnBoardingManager getOnBoardingManager() {
        SolleVikGraph graph = getInstance();
        // Onboarding completion is kept in the shared dynamic_screen preferences, and the
        // PatchManager is built first if needed.
        if (graph.onBoardingManager == null) {
            graph.onBoardingManager = new DefaultOnBoardingManager(
                    new OnBoardingCompletionStorage(graph.preferences()), getPatchManager());
        }
        return graph.onBoardingManager;
    }

    /** Page listeners of the onboarding views, shared by the activity that pages them. */
    public static synchronized app.onboarding.PageListenerList getTracker() {
        SolleVikGraph graph = getInstance();
        if (graph.pageListeners == null) {
            graph.pageListeners = new app.onboarding.PageListenerList();
        }
        return graph.pageListeners;
    }

    public DensityLabel getDensityLabel() {
        if (densityLabel == null) {
            densityLabel = new DensityLabel(context);
        }
        return densityLabel;
    }

    /**
     * The bundled screens as a manifest. ScreenConfig keeps the manifest's argument order:
     * onboarding on, swipeable, orientation, pages, descriptions, no-free-trial pages and
     * descriptions, overlay, background, custom screens.
     */
    private PatchManifestLayoutRes bundledManifest() {
        ScreenConfig config = bundledScreens;
        // Stays null when extras is null, but becomes an empty map when extras exist and are
        // empty.
        HashMap<String, LayoutConfigImpl> customScreens = null;
        if (config.extras != null) {
            customScreens = new HashMap<>();
            // Entries are cast: a key that is not a String or a value that is not a ViewConfig
            // throws ClassCastException here.
            for (Object entry : config.extras.entrySet()) {
                Map.Entry<?, ?> screen = (Map.Entry<?, ?>) entry;
                customScreens.put((String) screen.getKey(), LayoutConfigImpl.fromOptions((ViewConfig) screen.getValue()));
            }
        }
        // A null header or footer is passed on as null instead of being converted.
        return new PatchManifestLayoutRes(config.patchIndex, config.closable, config.fullScreen, config.orientation,
                toLayouts(config.offers), toLayouts(config.skus), toLayouts(config.features), toLayouts(config.tags),
                config.header == null ? null : LayoutConfigImpl.fromOptions(config.header),
                config.footer == null ? null : LayoutConfigImpl.fromOptions(config.footer),
                customScreens);
    }

    @Nullable
    private static ArrayList<LayoutConfigImpl> toLayouts(@Nullable List<?> views) {
        // A null list maps to null rather than an empty list, keeping an absent section apart from
        // an empty one.
        if (views == null) {
            return null;
        }
        ArrayList<LayoutConfigImpl> layouts = new ArrayList<>();
        for (Object view : views) {
            // Each element must be a ViewConfig; the cast throws otherwise.
            layouts.add(LayoutConfigImpl.fromOptions((ViewConfig) view));
        }
        return layouts;
    }

    /**
     * Holds the synchronization settings; the start may replace them before the first sync.
     */
    public static final class OpenPresenter {
        /**
         * getPatchManager captures the holder present at its first call, so a replacement must be
         * assigned before then.
         */
        public ConfigHolder configHolder = new ConfigHolder();
    }
}
