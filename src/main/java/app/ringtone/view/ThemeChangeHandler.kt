/*
 * Each time the theme changes, reapplies the current theme's background and label colors to its
 * owner's UI, matching what the owner does on attach.
 */
package app.ringtone.view

import androidx.annotation.ColorRes
import app.theme.selection.ThemeResourcesProvider

internal class ThemeChangeHandler(private val owner: RingtoneSelectorActionImpl) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val colors = owner.themeManager.getCurrentResources()
        @ColorRes val backgroundColor = colors.backgroundColor
        owner.ui.tintBackground(backgroundColor)
        owner.ui.tintLabels(colors.labelColor)
    }
}
