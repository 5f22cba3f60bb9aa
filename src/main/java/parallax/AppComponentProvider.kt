/*
 * Supplies the rotation source from the current app graph, looking it up again on every
 * invocation.
 */
package parallax

import app.di.AppGraph
import app.parallax.ParallaxListener

object AppComponentProvider : () -> ParallaxListener {
    override fun invoke(): ParallaxListener {
        return AppGraph.current.rotationSource.value
    }
}
