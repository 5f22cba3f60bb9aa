/*
 * Window events to which the welcome card's presenter or preview responds.
 */
package app.drabevan

interface ValmeVelWelcomeController {

    fun onWindowHidden()

    fun onWindowInteractionEnd()

    fun onWindowStopped()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

}
