package app.startup

import app.activity.ActivityHolder
import audiobackground.AudioBackgroundLifecycle
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.mute.MuteController
import app.navigation.PageNavigator
import app.onboarding.feature.OnBoardingFeature
import app.remoteconfig.RemoteConfig
import drawermenu.MenuEntry
import wallpaper.list.WallpaperStack

/**
 * Starts or stops the audio background depending on the state reported by
 * the managers it listens to.
 */
class StartupController internal constructor(
    private val audioBackgroundManager: AudioBackgroundLifecycle,
    private val audioBackgroundMuteManager: MuteController,
    private val filesManager: AssetDownloader,
    private val mainActivityPageCurrentManager: PageNavigator,
    private val mainActivityLifecycleManager: ActivityHolder,
    private val onBoardingManager: OnBoardingFeature,
    private val remoteConfig: RemoteConfig,
    private val wallpaperListViewManager: WallpaperStack
) : Initializable {
    /** Whether [initialize] has already run. */
    private var initialized = false
    /** Registers the listeners once, then handles missing files and updates playback. */
    override fun initialize() {
        // Without this guard a second call would register every listener again, doubling
        // callbacks.
        if (initialized) return
        initialized = true
        // Listeners go in before the first update, so later changes always trigger a
        // recomputation.
        audioBackgroundMuteManager.addListener(AudioBackgroundMuteListener(this))
        onBoardingManager.addListener(OnBoardingListener(this))
        mainActivityPageCurrentManager.addListener(PageChangeListener(this))
        mainActivityLifecycleManager.addListener(LifecycleListener(this))
        remoteConfig.addListener(RemoteConfigListener(this))
        wallpaperListViewManager.addListener(WallpaperListListener(this))
        // Runs once here and again on each RemoteConfig update.
        preloadMissingFiles()
        updateAudioPlayback()
    }
    /** Passes every audio background file id that is not downloaded yet to the files manager. */
    fun preloadMissingFiles() {
        // An empty id list makes this a no-op.
        for (id in remoteConfig.getAudioBackgroundFileIds()) {
            if (filesManager.getState(id) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(id)
            }
        }
    }

    /** Update the audio playback state based on if it should be played or not. */
    fun updateAudioPlayback() {
        // All four conditions must hold; for example, home page but muted stops playback.
        val shouldPlayAudioBackground =
            // Only play while the activity is attached
            mainActivityLifecycleManager.isAttached &&
                // Only play if not muted
                !audioBackgroundMuteManager.isMuted() &&
                // Only allow after boarding
                onBoardingManager.isComplete() &&
                // Make sure the current page is the home screen
                (mainActivityPageCurrentManager.getPage() == MenuEntry.HOME ||
                    // Or that a wallpaper list page is open
                    wallpaperListViewManager.peek() != null)
        // Runs on every event even when nothing changed, so start and stop may repeat.
        if (shouldPlayAudioBackground) {
            audioBackgroundManager.start()
        } else {
            audioBackgroundManager.stop()
        }
    }
}
