/*
 * Drives the fail modal from the reward state and the current theme. On attach it registers two
 * observers, then pushes the title, subtitle, theme colors and visibility to the view. The
 * observers push the same data again when the state or the theme changes, and detach unregisters
 * them. Both dismiss actions only call manager.dismiss().
 */
package drarilin

import app.strings.LocalizedStrings
import app.theme.selection.ThemeResources
import app.theme.selection.ThemeResourcesProvider
import rewardstate.RewardStateHolder
import rewardstate.RewardStateHolder.RewardState as State

/**
 * Presenter cho DrariLinFailView, điều phối giữa view, trạng thái của modal và theme.
 */
internal class DrariLinFailPresenter(
    modalView: DrariLinFailViewAdapter,
    drariLinFailManager: RewardStateHolder,
    stringManager: LocalizedStrings,
    themeManager: ThemeResourcesProvider,
) : ModalPresenter {
    val modalView: DrariLinFailContract = modalView
    val manager: RewardStateHolder = drariLinFailManager
    private val stringProvider: LocalizedStrings = stringManager
    val themeManager: ThemeResourcesProvider = themeManager

    /**
     * Each observer holds this presenter and reads its modalView, manager and themeManager, so
     * those fields must stay visible to them.
     */
    private val stateObserver: ModalStateObserver = ModalStateObserver(this)
    private val themeObserver: ThemeObserver = ThemeObserver(this)

    override fun onDismissClicked() {
        manager.dismiss()
    }

    override fun onBackPressed() {
        manager.dismiss()
    }

    fun updateTitle() {
        // NONE gives an empty title, and each error state gives a fixed string from
        // stringProvider. The when has no else, so a new RewardState value will not compile here
        // until it is mapped.
        val title =
            when (manager.getState()) {
                State.NONE -> ""
                State.ERROR_REWARD_AD_TIMED_OUT -> stringProvider.getString(2131886122)
                State.ERROR_REWARD_AD_NO_INTERNET -> stringProvider.getString(2131886117)
            }
        modalView.setTitle(title)
    }

    fun updateSubtitle() {
        val subtitle =
            when (manager.getState()) {
                State.NONE -> ""
                State.ERROR_REWARD_AD_TIMED_OUT -> stringProvider.getString(2131886121)
                State.ERROR_REWARD_AD_NO_INTERNET -> stringProvider.getString(2131886116)
            }
        modalView.setSubtitle(subtitle)
    }

    // Lifecycle
    override fun onAttachedToWindow() {
        // Listeners are added on attach and removed in onDetachedFromWindow, so updates only reach
        // an attached view.
        manager.addListener(stateObserver)
        themeManager.addListener(themeObserver)
        updateTitle()
        updateSubtitle()
        val theme: ThemeResources = themeManager.getCurrentResources()
        modalView.setCardColor(theme.cardColor)
        modalView.setTextColors(theme.textColor)
        modalView.setSubtitleColor(theme.subtitleColor)
        // The modal is hidden while the state is NONE and shown for either error state.
        modalView.setVisible(manager.getState() != State.NONE)
    }

    override fun onDetachedFromWindow() {
        manager.removeListener(stateObserver)
        themeManager.removeListener(themeObserver)
    }
}
