/*
 * Events a RingtoneView forwards: scroll offset and window attach and detach.
 */
package ringtone3

internal interface RingtoneViewPresenter {

    fun onScrollOffsetChanged(offset: Int)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
