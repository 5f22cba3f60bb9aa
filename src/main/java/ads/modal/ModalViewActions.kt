/*
 * The presenter and its listeners call these methods through DrariLinPresenter.view. The three
 * colour setters take colour resource ids, not resolved colour values, as @ColorRes marks.
 */
package ads.modal

import androidx.annotation.ColorRes

/**
 * Commands the presenter uses to drive the ads modal view.
 */
interface ModalViewActions {
    fun setVisible(visible: Boolean)

    fun setTextColor(
        @ColorRes colorRes: Int,
    )

    fun setBannerBackground(
        @ColorRes colorRes: Int,
    )

    fun setTitle(title: String)

    fun setButtonBackground(
        @ColorRes colorRes: Int,
    )

    fun setTimerRunning(running: Boolean)

    fun setSubtitle(subtitle: String)

    fun setTimerText(text: String)

    fun setTimerVisible(visible: Boolean)

    fun setAdVisibility(visible: Boolean)
}
