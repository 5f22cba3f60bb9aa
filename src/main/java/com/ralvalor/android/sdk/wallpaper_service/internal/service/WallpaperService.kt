package com.ralvalor.android.sdk.wallpaper_service.internal.service

import android.view.MotionEvent
import android.view.SurfaceHolder
import wallpaper.WallpaperManager
import refresh.RefreshTask
import renderer.Renderer
import renderer.WallpaperRenderer

/**
 * Live wallpaper service whose engines forward surface, touch and visibility events to a renderer.
 */
internal class WallpaperService : android.service.wallpaper.WallpaperService() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreateEngine(): Engine {
        // Each call creates a new engine, so a preview and the active wallpaper keep separate
        // renderers.
        return WallpaperEngine()
    }

    /**
     * WallpaperEngine is used by wallpaper service engine to provide feedbacks
     * on various events related to wallpapers such as surface change, destroy, etc..
     *
     * See those methods for detail about their utility.
     */
    internal inner class WallpaperEngine : Engine() {

        /**
         * Renderer built on first use from the [WallpaperManager] dependencies.
         */
        private val renderer: Renderer by lazy {
            // Built on the first surface or input event, so WallpaperManager.instance must already
            // be set by then or the !! throws. Each engine gets its own renderer and RefreshTask,
            // with isPreview read at that moment.
            WallpaperRenderer(
                isPreview,
                RefreshTask(
                    WallpaperManager.instance!!.repository,
                    WallpaperManager.instance!!.settings,
                    isPreview,
                ),
                WallpaperManager.instance!!.nonFatalSender,
                WallpaperManager.instance!!.viewCreator,
            )
        }

        /**
         * Called whenever the surface size changes; forwards the new size to [Renderer.resize].
         *
         * @param holder The SurfaceHolder whose surface has changed
         * @param format The new pixel format of the surface
         * @param width The new width of the surface
         * @param height The new height of the surface
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer.resize(width, height)
        }

        /**
         * This is called when the wallpaper's surface is created.
         *
         * @param holder The SurfaceHolder whose surface is being created.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer.onSurfaceCreated(holder)
        }

        /**
         * This is called when the wallpaper's surface is destroyed; the renderer is notified
         * before the engine.
         *
         * @param holder The SurfaceHolder whose surface is being destroyed.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The renderer is stopped before the engine's own teardown, because the surface must
            // not be drawn on once this callback returns.
            renderer.onSurfaceDestroyed()
            super.onSurfaceDestroyed(holder)
        }

        /**
         * Forwards touch events to the renderer.
         *
         * @param event motion event to pass through.
         */
        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            renderer.onTouchEvent(event)
        }

        /**
         * Forwards visibility changes of the wallpaper to the renderer.
         *
         * @param visible `true` If the system is showing the wallpaper.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            renderer.onVisibilityChanged(visible)
        }
    }
}
