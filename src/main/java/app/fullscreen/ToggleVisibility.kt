/*
 * Lets the controller show or hide the two toggle buttons independently.
 */
package app.fullscreen

interface ToggleVisibility {
    fun setFirstToggleVisible(visible: Boolean)
    fun setSecondToggleVisible(visible: Boolean)
}
