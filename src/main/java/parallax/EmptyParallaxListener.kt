/*
 * A parallax state listener that does nothing, returned by the factory for views in edit mode.
 */
package parallax

class EmptyParallaxListener : ParallaxStateListener {

    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit

    override fun onIdChanged(id: String?) {}

}
