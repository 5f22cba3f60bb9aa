/*
 * Application class that installs multidex. On the first creation in the process, it builds the
 * AppGraph, an AppInitializer and an SdkClient, registers two registrants with the graph's
 * registry dependencies and then runs the startup initializer. Each singleton is created only
 * while its instance slot is still null.
 */
package com.ralvalor.wallpaper.application

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import app.di.AppGraph
import video.wallpaper.AppRegistrant
import video.wallpaper.SdkClientConfig
import registry.Registrant
import registry.Registry
import sdk.SdkClient
import app.wiring.AppComponents as AppInitializer

class WallpaperApplication : Application() {

    /**
     * Multidex goes in here because it must be installed before any class from a secondary dex
     * file is loaded.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //adds multidex
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ralvalor/wallpaper/application/WallpaperApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // The graph and its dependents are set up only once per process
        if (AppGraph.instance == null) {
            val graph = AppGraph(this)
            AppGraph.instance = graph
            // Analytics is initialised only by the call that creates the AppInitializer, so it
            // never runs twice.
            if (AppInitializer.instance == null) {
                val initializer = AppInitializer(this)
                AppInitializer.instance = initializer
                initializer.analytics.initialize()
            }
            Registry.register(this, Registrant.Default, AppGraph.instance!!.registryDependencies)
            val config = SdkClientConfig()
            if (SdkClient.instance == null) {
                SdkClient.instance = SdkClient(applicationContext, config)
            }
            Registry.register(this, AppRegistrant(), AppGraph.instance!!.registryDependencies)
            // Startup runs last, once both registrations are done and the SdkClient exists.
            graph.startupInitializer.initialize()
        }
    }
}
