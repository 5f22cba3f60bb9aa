/*
 * Ignores every callback; PriteZoView uses it in layout editor mode.
 */
package app.pritezo

class EmptyUserAction : ValmeVelUserAction {
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
    override fun selectValmeVel(valmeVelId: String) = Unit
}
