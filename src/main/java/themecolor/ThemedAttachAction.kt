/*
 * Keeps a color setter in step with the theme while attached. Attach registers a listener and
 * applies the current text color at once; detach removes that same listener instance.
 */
package themecolor

import app.theme.selection.ThemeResourcesProvider

class ThemedAttachAction(

    internal val colorSetter: ColorSetter,

    internal val themeManager: ThemeResourcesProvider,

) : AttachListener {

    private val themeListener = ThemeChangeListener(this)

    override fun onAttachedToWindow() : Unit = themeManager.run {
        addListener(themeListener)
        // Applying the color right away covers any theme that was set before the listener was
        // registered.
        val color = getCurrentResources().textColor
        colorSetter.setTextColor(color)
    }

    override fun onDetachedFromWindow() : Unit = themeManager.run {
        removeListener(themeListener)
    }

}
