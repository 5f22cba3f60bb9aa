package app.parallax3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.wallpaper.parallax_view.ParallaxView
import com.ralvalor.wallpaper.R

class ParallaxWallpaperView(context: Context) : FrameLayout(context) {

  private val root = View.inflate(context, R.layout.view_home_wallpaper_parallax, this)
  val parallaxView = root.findViewById<ParallaxView>(R.id.parallaxView)
  /**
   * Built on first use, so isInEditMode is read after construction.
   */
  private val userAction by lazy(ParallaxUserActionFactory(this))

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  /**
   * At runtime, rebinding the same id is skipped by the caching action.
   */
  fun setWallpaperId(wallpaperId: String) {
    userAction.setWallpaperId(wallpaperId)
  }
}
