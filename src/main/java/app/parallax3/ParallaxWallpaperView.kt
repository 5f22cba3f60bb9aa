/*
 * Full-screen view wrapping a ParallaxView that shows the wallpaper for the id it is given. Ids
 * and window attach and detach events go through a user action built lazily by
 * ParallaxUserActionFactory. wallpaperLogic exposes this same view to the wallpaper layer, and its
 * measure call resends the cached id and links the ParallaxView to the wallpaper service.
 */
package app.parallax3

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.wallpaper.parallax_view.ParallaxView
import com.ralvalor.wallpaper.R
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperView

class ParallaxWallpaperView(context: Context) : FrameLayout(context) {

  private val root = View.inflate(context, R.layout.view_home_wallpaper_parallax, this)
  val parallaxView = root.findViewById<ParallaxView>(R.id.parallaxView)
  private val userAction by lazy(ParallaxUserActionFactory(this))

  /**
   * The live wallpaper's logic: any answer but 2 has the renderer draw this view on the surface.
   */
  val wallpaperLogic: WallpaperView = object : WallpaperView {
    override val view: View get() = this@ParallaxWallpaperView
    // Resends the cached id, then registers a delegate that reports readiness to the callback each
    // time the parallax angle changes; always returns 1.
    override fun measure(callback: WallpaperCallbacks): Int {
      userAction.onAttachedToWindow()
      parallaxView.attachToWallpaperService(object : ParallaxView.WallpaperServiceDelegate {
        override fun onAngleChanged() = callback.callback.onWallpaperReady()
      })
      return 1
    }
    // Touch events are never consumed here, and changes to interactivity are ignored.
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean = false
    override fun setInteractive(interactive: Boolean) {}
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  fun setWallpaperId(wallpaperId: String) {
    userAction.setWallpaperId(wallpaperId)
  }
}
