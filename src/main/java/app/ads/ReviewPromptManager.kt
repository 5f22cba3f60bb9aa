package app.ads

import app.clock.Clock
import app.navigation.PageNavigator
import app.onboarding.feature.OnBoardingFeature
import app.remoteconfig.RemoteConfig
import androidx.annotation.IntRange
import app.ads.PromptController.PromptCondition
import fullversion.FullVersionManager
import wallpaper.list.WallpaperStack
import drawermenu.MenuEntry
import java.util.concurrent.TimeUnit

/**
 * Prompts through its delegates every PAGE_ACTION_COUNT_MAX counted actions, or on shouldPrompt
 * after the minimum interval. It never prompts while the full version is unlocked.
 */
internal class ReviewPromptManager(
    val fullVersionManager: FullVersionManager,
    val pageManager: PageNavigator,
    val onBoardingManager: OnBoardingFeature,
    val timeManager: Clock,
    private val remoteConfig: RemoteConfig,
    private val wallpaperListViewManager: WallpaperStack
) : PromptController {

    private var initialized = false

    /**
     * Wraps to 0 every PAGE_ACTION_COUNT_MAX advances, which is when a prompt is due.
     */
    @IntRange(from = 0, to = PAGE_ACTION_COUNT_MAX - 1L)
    private var cycleIndex = 0

    @IntRange(from = 0)
    private var sessionCount = 0

    @IntRange(from = 0)
    private var visitCount = 0

    /**
     * The last timestamp action was performed.
     */
    private var lastCycleTime: Long = 0

    val listeners = ArrayList<PromptController.PromptCondition>()

    /**
     * The last time a prompt was shown.
     */
    var lastShown = timeManager.now()

    override fun shouldPrompt(): Boolean {
        if (!onBoardingManager.isComplete()) {
            return false
        }

        val currentTime = timeManager.now()
        val elapsedTime = currentTime - lastShown
        val duration = TimeUnit.SECONDS.toMillis(remoteConfig.getAdIntervalSeconds())
        // The interval must be strictly exceeded. Example: with 60 s configured, a check exactly
        // 60000 ms after the last prompt still returns false.
        if (elapsedTime <= duration) {
            return false
        }

        return showPrompt()
    }

    /**
     * Set the visit count.
     *
     * @param count The count to be set.
     * @return `true` if a delegate prompted, otherwise `false`.
     */
    override fun setVisitCount(@IntRange(from = 0) count: Int): Boolean {
        // Repeating the same count is not an action and does not advance the counter.
        if (this.visitCount == count) {
            return false
        }

        this.visitCount = count
        // Example: from index 0, the fifth counted action wraps the index back to 0 and prompts.
        if (advancePageCounter() == 0) {
            return showPrompt()
        }

        return false
    }

    /**
     * Set the session count.
     *
     * @param count The count to be set.
     * @return `true` if a delegate prompted, otherwise `false`.
     */
    override fun setSessionCount(@IntRange(from = 0) count: Int): Boolean {
        if (this.sessionCount == count) {
            return false
        }

        this.sessionCount = count
        if (advancePageCounter() == 0) {
            return showPrompt()
        }

        return false
    }

    /**
     * Adds a delegate.
     *
     * @param delegate The delegate to be added.
     */
    override fun addDelegate(delegate: PromptCondition) {
        if (listeners.contains(delegate)) {
            return
        }

        listeners.add(delegate)
    }

    /**
     * Removes a delegate.
     *
     * @param delegate The delegate to be removed.
     */
    override fun removeDelegate(delegate: PromptCondition) {
        listeners.remove(delegate)
    }

    fun advancePageCounter(): Int {
        val currentTime = timeManager.now()
        val elapsedTime = currentTime - lastCycleTime
        // Events closer than 500 ms apart advance the counter once, whichever listeners sent them.
        if (elapsedTime < 500) {
            // Calls less than 500 ms after the previous one do not advance the counter
            return cycleIndex
        }

        // Example: 3 becomes 4, and 4 becomes 0.
        cycleIndex = (cycleIndex + 1) % PAGE_ACTION_COUNT_MAX
        lastCycleTime = currentTime

        return cycleIndex
    }

    fun showPrompt(): Boolean {
        // lastShown is left unchanged when no prompt is made.
        if (fullVersionManager.isFullVersionUnlocked()) {
            return false
        }

        for (delegate in listeners) {
            if (delegate.canPrompt()) {
                // The interval in shouldPrompt restarts only when a delegate actually prompted.
                lastShown = timeManager.now()
                return true
            }
        }

        return false
    }

    override fun initialize() {
        // Listeners are registered once, however often this is called.
        if (initialized) {
            return
        }

        pageManager.addListener(PageChangeListener(this))
        onBoardingManager.addListener(OnboardingCompletionListener(this))
        wallpaperListViewManager.addListener(WallpaperListListener(this))

        // The first page is already loaded when we start listening. So we need to account for it.
        if (pageManager.getPage() == MenuEntry.HOME) {
            advancePageCounter()
        }

        initialized = true
    }

    companion object {

        private const val PAGE_ACTION_COUNT_MAX = 5
    }
}
