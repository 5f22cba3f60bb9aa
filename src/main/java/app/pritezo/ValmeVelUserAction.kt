/*
 * Calls PriteZoView forwards to a presenter or no-op implementation.
 */
package app.pritezo

interface ValmeVelUserAction {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    fun selectValmeVel(valmeVelId: String)
}
