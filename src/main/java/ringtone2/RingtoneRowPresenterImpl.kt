/*
 * Drives one ringtone row: from the bound RingtoneRowViewModel it looks up the ringtone, its
 * download status and the player state, and pushes text, icons, colors and visibility through
 * RingtoneRowView2. Four listener objects holding this presenter are registered on attach and
 * removed on detach, and they call back into the update methods or showRingtonePreview. content is
 * the only mutable state. Playback is only toggled for a ringtone whose status is
 * STATUS_DOWNLOADED, and binding or attaching a not-downloaded one starts its download.
 */
package ringtone2

import android.app.Activity
import app.ringtone.Ringtone
import app.ringtones2.RingtoneRepository
import app.theme.selection.ThemeResourcesProvider
import app.solravik.SolraVikRepository
import app.analytics.WallpaperEventTracker
import fullversion.FullVersionManager
import app.ads.PromptController
import app.ringtone3.RingtoneFilter
import app.tabs.state.TabSelector
import ringtone.RingtonePlayer
import store.StoreManager
import com.ralvalor.wallpaper.R

class RingtoneRowPresenterImpl(
    view: RingtoneRowPresenter,
    val adsInterstitialManager: PromptController,
    val drariLinManager: TabSelector,
    val eventManager: WallpaperEventTracker,
    val fullVersionManager: FullVersionManager,
    val downloaderManager: SolraVikRepository,
    val playerManager: RingtonePlayer,
    val repository: RingtoneRepository,
    val storeManager: StoreManager,
    val themeManager: ThemeResourcesProvider
): RingtoneRowUserAction {

    val view: RingtoneRowView2 = view

    val playerListener = RingtoneSelectionListener(this)
    val downloadObserver = RingtonePlayerDownloadListener(this)
    val playerStateListener = RingtonePlayerStateListener(this)
    val themeListener = ThemeChangeListener(this)

    /**
     * Null until the first setRowViewModel; until then getRingtoneId, getRingtoneInfo and
     * isPlayingCurrent answer null or false.
     */
    var content: RingtoneRowViewModel? = null

    override fun setRowViewModel(
        ringtoneRowViewModel: RingtoneRowViewModel,
    ) {
        // Data-class equality compares ringtoneId, so rebinding RingtoneRowViewModel("a") to a row
        // already showing "a" skips the refresh and download check.
        if (content == ringtoneRowViewModel) return
        content = ringtoneRowViewModel
        updateView()
        val ringtoneId = getRingtoneId()
        ringtoneId?.let {
            val status = downloaderManager.getStatus(it)
            // Any status other than STATUS_NOT_DOWNLOADED, including downloaded, leaves the
            // repository alone.
            if (status == SolraVikRepository.STATUS_NOT_DOWNLOADED) {
                downloaderManager.download(it)
            }
        }
    }

    /**
     * Reached from the pause card: toggles playback of this row's ringtone and records a pause or
     * play event.
     */
    override fun onPlayStateChanged() {
        val ringtoneId = getRingtoneId()

        // Only a fully downloaded ringtone can be played
        val status = ringtoneId?.let(downloaderManager::getStatus) ?: return
        if (status != SolraVikRepository.STATUS_DOWNLOADED) return
        val ringtoneId2 = getRingtoneId() ?: return

        // Playing some other ringtone counts as not playing here, so the tap switches the player
        // to this one.
        val playing = isPlayingCurrent()
        if (playing) {
            playerManager.stop()
            eventManager.onRingtonePauseClicked(ringtoneId2)
        } else {
            playerManager.play(ringtoneId2)
            eventManager.onRingtonePlayClicked(ringtoneId2)
        }
    }

    /**
     * Reached from the row container tap: same toggle as onPlayStateChanged, except stopping
     * records no event and the prompt controller is asked afterwards.
     */
    override fun onDismissed() {
        val ringtoneId = getRingtoneId()

        // Only a fully downloaded ringtone can be played
        val status = ringtoneId?.let(downloaderManager::getStatus) ?: return
        if (status != SolraVikRepository.STATUS_DOWNLOADED) return
        val ringtoneId2 = getRingtoneId() ?: return

        val playing = isPlayingCurrent()
        if (playing) {
            playerManager.stop()
        } else {
            playerManager.play(ringtoneId2)
            eventManager.onRingtonePlayClicked(ringtoneId2)
        }

        // Only reached for a downloaded ringtone; the result of shouldPrompt is not used here.
        adsInterstitialManager.shouldPrompt()
    }

    /**
     * Reached from the play card. Records a save click, then gates by availability: a locked
     * ringtone without the full version goes to TabSelector.selectRingtone, a full-version
     * ringtone without it opens the store's ringtone tab, and anything else, or an unlocked full
     * version, opens the preview popup.
     */
    override fun onRowClicked(
        activity: Activity,
    ) {
        // Precondition: bound content whose id the repository can find.
        val info = getRingtoneInfo()!!
        eventManager.onRingtoneSaveClicked(info.ringtoneId)

        when (info.ringtoneMarketAvailability) {
            RingtoneFilter.AVAILABILITY_LOCKED -> {
                if (!fullVersionManager.isFullVersionUnlocked()) {
                    drariLinManager.selectRingtone(info.ringtoneId)
                    return
                }
            }
            RingtoneFilter.AVAILABILITY_FULL -> {
                if (!fullVersionManager.isFullVersionUnlocked()) {
                    storeManager.onOpenStoreCardClicked(
                        activity,
                        StoreManager.Tab.TAB_RINGTONE)
                    return
                }
            }

            else -> {}
        }

        this.view.showRingtonePreview(content!!.ringtoneId)
    }

    /**
     * True only when the player is playing and its current id equals this row's id; false while no
     * content is bound.
     */
    fun isPlayingCurrent(): Boolean {
        if (!playerManager.isPlaying()) return false
        val ringtoneId: String = getRingtoneId() ?: return false
        val currentId = playerManager.getCurrentId()
        return currentId == ringtoneId
    }

    fun getRingtoneInfo(): Ringtone? {
        val ringtoneId = getRingtoneId() ?: return null
        return repository.findRingtone(ringtoneId)
    }

    fun getRingtoneId(): String? {
        val content = content ?: return null
        return content.ringtoneId
    }

    /**
     * Shows the pause card only for a downloaded ringtone and swaps the play and pause icons so
     * exactly one is visible.
     */
    fun updatePlayState() {
        val ringtoneId = getRingtoneId()

        val status = ringtoneId?.let(downloaderManager::getStatus)

        val isDownloaded = status != null
            && status == SolraVikRepository.STATUS_DOWNLOADED

        view.setPlayPauseVisible(isDownloaded)

        val playing = isPlayingCurrent()

        view.setPlayVisible(!playing)
        view.setPauseVisible(playing)
    }

    fun updateView() {
        // Empty strings and the default small icon cover both unbound content and an id the
        // repository does not know.
        val title: String = getRingtoneInfo()?.displayName ?: ""
        view.setTitle(title)

        val subtitle = getRingtoneInfo()
            ?.ringtoneCategoryIds
            ?.firstOrNull()
            ?.let(repository::findCategory)
            ?.name
            ?: ""
        view.setSubtitle(subtitle)

        val icon = getRingtoneInfo()
            ?.thumbnailDrawableRes
            ?: R.drawable.ringtone_default_small
        view.setIcon(icon)

        val ringtoneId = getRingtoneId()
        val status = ringtoneId?.let(downloaderManager::getStatus)
        // True for bound content with any status except STATUS_DOWNLOADED; false when nothing is
        // bound.
        view.setDownloadProgressVisible(ringtoneId != null && status != SolraVikRepository.STATUS_DOWNLOADED)
        updatePlayingState()
        updatePlayState()
    }

    fun updatePlayingState() {
        val ringtoneId = getRingtoneId()

        val status = ringtoneId?.let(downloaderManager::getStatus)

        // Depends on the player's current id, not on isPlaying, so it stays true for this row
        // while the player keeps that id.
        val visible = status == SolraVikRepository.STATUS_DOWNLOADED
            && playerManager.getCurrentId() == ringtoneId
        view.setStopVisible(visible)
    }

    /**
     * Called on attach and by ThemeChangeListener; setRowViewModel does not reapply colors.
     */
    fun updateTheme() {
        val theme = themeManager.getCurrentResources()
        view.setIconTint(theme.tint)
        view.setTitleTint(theme.titleColor)
        view.setSubtitleTint(theme.subtitleColor)
        view.setCardBackground(theme.cardBackgroundColorRes)
    }

    override fun onAttachedToWindow() {
        // Each add here must be matched in onDetachedFromWindow, or the shared managers keep this
        // presenter and keep updating a row that is gone.
        drariLinManager.addRingtoneDelegate(playerListener)
        downloaderManager.addListener(downloadObserver)
        playerManager.addListener(playerStateListener)
        themeManager.addListener(themeListener)
        updateView()
        updateTheme()

        val ringtoneId = getRingtoneId()
        ringtoneId?.let {
            val status = downloaderManager.getStatus(it)
            if (status == SolraVikRepository.STATUS_NOT_DOWNLOADED) {
                downloaderManager.download(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        drariLinManager.removeRingtoneDelegate(playerListener)
        downloaderManager.removeListener(downloadObserver)
        playerManager.removeListener(playerStateListener)
        themeManager.removeListener(themeListener)
    }
}
