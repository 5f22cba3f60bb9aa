package com.ralvalor.android.sdk.dynamic_screen.main;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppInfo;

import config.DefaultFeatureManager;

import app.billing2.BillingSessionImpl;
import app.billing2.ScreenPatch;

import app.screen.SolleVikGraph;

import app.launch.SolleVikLauncher;

import app.patch.manifest.PatchManifest;
import app.patch.manifest.LayoutScreen;

import app.patch.PatchManager;

import util.Preconditions;

import java.util.concurrent.TimeUnit;

/**
 * Static entry point of the SDK. The nullable fields stay null until they are assigned or lazily
 * created.
 */
public final class SolleVik
{
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);
    @Nullable public static BillingSessionImpl screenRepository;
    @Nullable public static DefaultFeatureManager storage;
    @Nullable public static SolleVikLauncher screenLauncher;

    public interface Listener
    {
        void onComplete();
    }

    /**
     * Returns an object holding the state of the current screen.
     *
     * @return The current screen state.
     */
    @NonNull
    public static ScreenPatch getScreenState() {
        // Builds the snapshot from the current manifest and layout screen of the patch manager,
        // plus the app version name.
        PatchManager patchManager = SolleVikGraph.getPatchManager();
        PatchManifest currentPatchManifest = patchManager.getCurrentManifest();
        AppInfo appInfo = SolleVikGraph.getVersionManager();
        LayoutScreen.LayoutScreenImpl screenConfig = patchManager.getCurrentLayoutScreen();
        String versionName = appInfo.getVersionName();
        int patchIndex = screenConfig.patchIndex;
        String layout = screenConfig.layout;
        String portLayout = screenConfig.portLayout;
        String baseLayout = screenConfig.baseLayout;
        String debugInfo = "currentPatchManifest: " + currentPatchManifest.toDebugString();
        Preconditions.checkNotNull(versionName);
        Preconditions.checkNotNull(debugInfo);
        // A patch index of -1 is accepted and marks an un-versioned screen; anything lower throws.
        if (patchIndex < -1) {
            throw new IllegalStateException("Patch index should be >= -1. -1 is for un-versioned screens. patchIndex:"
                    + patchIndex);
        }

        return new ScreenPatch(versionName,
                patchIndex,
                layout,
                portLayout,
                baseLayout,
                debugInfo);
    }

    /**
     * Return an object allowing clients to interact more specifically with the app.
     *
     * @return Manager for SolleVik.
     */
    @NonNull
    public static BillingSessionImpl getSynchronizationManager()
    {
        // Created on the first call and reused for as long as the field stays non-null.
        if (screenRepository == null) {
            PatchManager patchManager = SolleVikGraph.getPatchManager();
            screenRepository = new BillingSessionImpl(patchManager);
        }
        return screenRepository;
    }

    /**
     * The launcher of custom screens, created on the first call when the start has not set one.
     */
    @NonNull
    public static SolleVikLauncher getDefault()
    {
        if (screenLauncher == null) {
            screenLauncher = new SolleVikLauncher(SolleVikGraph.configuration().layoutResolver,
                    SolleVikGraph.actionExecutor(), SolleVikGraph.screenProvider());
        }
        return screenLauncher;
    }

    /**
     * The onboarding feature of the engine, created on the first call.
     */
    @NonNull
    public static DefaultFeatureManager getOnBoardingManager()
    {
        if (storage == null) {
            storage = new DefaultFeatureManager(SolleVikGraph.getOnBoardingManager(), SolleVikGraph.getPatchManager());
        }
        return storage;
    }

    /**
     * Returns whether {@link SolleVik} has been initialized.
     *
     * @return Whether this class has been initialized.
     */
    @Keep
    public static boolean isInitialized()
    {
        // Initialized means the graph's instance has been set.
        return SolleVikGraph.instance != null;
    }
}
