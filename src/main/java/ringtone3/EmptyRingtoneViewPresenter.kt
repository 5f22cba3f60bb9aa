/*
 * Ignores scroll and window events; the factory returns it in the layout editor.
 */
package ringtone3

internal class EmptyRingtoneViewPresenter : RingtoneViewPresenter {

    override fun onScrollOffsetChanged(offset: Int) {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
