/*
 * Callbacks that register and unregister a rotation listener as a parallax view attaches and
 * detaches, plus an offset-change callback.
 */
package app.parallax

import com.ralvalor.wallpaper.parallax_view.RotationListener

interface ParallaxListener {

  fun onParallaxViewAttached(listener: RotationListener)

  fun onParallaxViewDetached(listener: RotationListener)

  interface ParallaxOffsetListener {
    fun onOffsetsChanged(offset: FloatArray)
  }
}
