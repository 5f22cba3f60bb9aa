/*
 * Draws the wallpaper that RefreshTask names on the live-wallpaper engine's surface, driven by the
 * engine's surface, size, touch and visibility calls. Surface creation and each return to
 * visibility run refresh, which rebuilds the wallpaper's logic only when the stored ids differ
 * from the last ones. Layout waits for a non-zero size from resize, and draw locks the holder's
 * canvas only while the logic does not draw itself. Destroying the surface drops the holder,
 * container and provider, so the next surface always builds a fresh logic.
 */
package renderer

import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import app.wallpaper.factory.WallpaperProvider
import refresh.RefreshTask
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperContainer
import wallpaper.WallpaperNonFatalSender
import wallpaper.WallpaperView
import wallpaper.WallpaperViewCreator
import wallpaper.service.WallpaperServiceCallbacks
import wallpaper.service.WallpaperStateProvider

/**
 * Shows the wallpaper that [refreshTask] names: [viewCreator] builds its logic, which gets the
 * engine's surface through WallpaperCallbacks. A logic whose measure answers 2 draws into the
 * surface itself (video, Unity); for any other answer the renderer draws the logic's view on the
 * surface each time the logic reports a frame ready (parallax).
 */
class WallpaperRenderer(
    private val isPreview: Boolean,
    private val refreshTask: RefreshTask,
    private val nonFatalSender: WallpaperNonFatalSender,
    private val viewCreator: WallpaperViewCreator,
) : Renderer {

    /**
     * Set from onSurfaceCreated to onSurfaceDestroyed; refresh and draw return early while it is
     * null.
     */
    private var holder: SurfaceHolder? = null
    /**
     * Cleared on surface destruction, so the next refresh rebuilds even when the ids are
     * unchanged.
     */
    private var container: WallpaperContainer? = null
    var provider: WallpaperProvider? = null
        private set
    /**
     * Starts true, so draw does nothing before any logic has answered measure.
     */
    private var drawsItself = true
    /**
     * Stays 0 until the first resize, and layout skips the view while either side is 0.
     */
    private var width = 0
    private var height = 0

    /**
     * A non-null logic that is not a WallpaperView makes this cast throw ClassCastException.
     */
    private val logic: WallpaperView? get() = provider?.logic as WallpaperView?

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        this.holder = holder
        refresh()
    }

    override fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // A logic built before the first resize was not laid out, so the size is applied here and
        // the frame redrawn.
        logic?.view?.let { layout(it) }
        draw()
    }

    override fun onSurfaceDestroyed() {
        // Input is stopped before the references go, and the logic getter returns null afterwards.
        logic?.setInteractive(false)
        holder = null
        container = null
        provider = null
    }

    override fun onTouchEvent(event: MotionEvent) {
        logic?.onTouchEvent(event)
    }

    /**
     * Becoming visible picks up a wallpaper set in the meantime.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) refresh()
        // Runs after refresh, so a logic just built there also gets the current visibility.
        logic?.setInteractive(visible)
    }

    private fun refresh() {
        val holder = holder ?: return
        val next = refreshTask.getWallpaperContainer()
        // Example: the same wallpaperId with another wallpaperViewId still rebuilds, and a null
        // container never matches non-null ids.
        if (next.wallpaperId == container?.wallpaperId && next.wallpaperViewId == container?.wallpaperViewId) return
        // Only IllegalStateException is caught and reported; other exceptions reach the engine.
        try {
            val created = viewCreator.createView(next)
            container = next
            provider = created
            val logic = created.logic as WallpaperView
            logic.view?.let { layout(it) }
            // Each frame the logic reports ready calls draw; the service callbacks hand it this
            // holder.
            val callbacks = WallpaperCallbacks(WallpaperStateProvider { draw() }, WallpaperServiceCallbacks(holder))
            // An answer of 2 means the logic draws into the surface, so draw returns at once.
            drawsItself = logic.measure(callbacks) == 2
            draw()
        } catch (e: IllegalStateException) {
            nonFatalSender.report(e)
        }
    }

    private fun layout(view: View) {
        if (width == 0 || height == 0) return
        // EXACTLY specs force the view to the surface size, for example 1080 by 1920.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, width, height)
    }

    private fun draw() {
        if (drawsItself) return
        val view = logic?.view ?: return
        val holder = holder ?: return
        // A null canvas, when the surface cannot be locked, skips this frame.
        val canvas = holder.lockCanvas() ?: return
        try {
            view.draw(canvas)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }
}
