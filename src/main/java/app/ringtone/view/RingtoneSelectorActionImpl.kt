/*
 * Remembers the ringtone id and asks the setter to apply it for a tapped type. Only when that
 * returns true does it close the picker and show the type dialog. While attached, it tints the UI
 * from the theme provider and follows theme changes.
 */
package app.ringtone.view

import app.theme.selection.ThemeResourcesProvider
import ringtone.file.RingtoneSetType
import ringtone.file.RingtoneSetter

internal class RingtoneSelectorActionImpl(
    val ui: RingtoneSelectorUi,
    private val ringtoneSetManager: RingtoneSetter,
    val themeManager: ThemeResourcesProvider
) : RingtoneSelectorAction {

    private var ringtoneId: String? = null
    private val themeListener = ThemeChangeHandler(this)

    override fun selectRingtoneType(ringtoneType: RingtoneSetType) {
        // setRingtoneId must run before any tap; a null id throws here.
        if (ringtoneSetManager.setRingtone(ringtoneId!!, ringtoneType)) {
            ui.dismissPicker()
            ui.showRingtoneTypeDialog(ringtoneType)
        }
    }

    override fun setRingtoneId(ringtoneId: String) {
        this.ringtoneId = ringtoneId
    }

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)
        val colors = themeManager.getCurrentResources()
        ui.tintBackground(colors.backgroundColor)
        ui.tintLabels(colors.labelColor)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
