/*
 * Holds a gyroscope checker that is created with the given context on first access.
 */
package app.parallax

import android.content.Context
import sensors.GyroscopeChecker

class ParallaxComponents(
  private val context: Context
) {

  val lazyLoader = lazy { GyroscopeChecker(context) }
}
