/*
 * Checks that a wallpaper marked PREMIUM goes to the reward collaborator, not to the selection
 * collaborator, when the presenter is attached to an activity. A fixture supplies the wallpaper
 * repository and files. The same repository feeds the page stack and the presenter, so a page
 * pushed onto the stack is the page the presenter works on. The presenter is attached to a window,
 * the page is pushed with the locked index, and only then is it given an activity. Each
 * collaborator passed as recording(list) logs calls into that list, and the assertions read those
 * lists.
 */
package wall

import android.app.Activity
import android.app.Application
import app.hometab.HomeTabStateImpl
import app.wallpapers.WallpaperNameRepositoryProvider
import content.MarketAvailability
import drabevan.ValmeVelRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wallpaper.list.WallpaperListContract
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperListPresenter
import wallpaper.list.WallpaperStackImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperListTest {
    private val fixture = WallFixture(RuntimeEnvironment.getApplication())
    private val viewCalls = ArrayList<String>()
    private var shownItems = emptyList<Any>()
    private var currentItem = 0
    /**
     * getCurrentItem returns currentItem as it stands at call time, so a test can move the current
     * page after construction; the lambda gives null for every other method name.
     */
    private val view = recording<WallpaperListContract>(viewCalls) { name -> if (name == "getCurrentItem") currentItem else null }
    private val rewardCalls = ArrayList<String>()
    private val selectionCalls = ArrayList<String>()
    private val valmeVels = ValmeVelRepositoryImpl(fixture.fat)
    private val stack = WallpaperStackImpl(valmeVels, recording(), recording(), fixture.repository)
    private val displayed = HomeTabStateImpl(WallpaperNameRepositoryProvider(fixture.fat))
    private val presenter = WallpaperListPresenter(
        object : WallpaperListContract by view {
            // Items the presenter shows are kept in shownItems; every other view call goes to the
            // recording view.
            override fun setItems(items: ArrayList<Any>) { shownItems = items }
        },
        recording(), recording(rewardCalls), recording(), valmeVels, recording(), fixture.files,
        recording(), recording(), recording(), displayed, recording(), recording(), recording(),
        recording(), recording(), stack, fixture.repository,
        recording(selectionCalls),
    )

    @After
    fun close() = fixture.close()

    @Test
    fun lockedWallpaperWithoutFullVersionOpensTheRewardInsteadOfSetting() {
        val ids = fixture.repository.getWallpaperIds()
        // This is the index of the first PREMIUM wallpaper in repository order. If the fixture
        // held none, it would be -1 and that index would be pushed as the page.
        val locked = ids.indexOfFirst { fixture.repository.getWallpaper(it).marketAvailability == MarketAvailability.PREMIUM }
        presenter.onAttachedToWindow()
        stack.push(WallpaperListPage(locked, ids, "all"))
        // Set before onActivityAttached, so any getCurrentItem call from then on reports the
        // locked index.
        currentItem = locked

        presenter.onActivityAttached(Robolectric.buildActivity(Activity::class.java).get())

        // selectWallpaper reached the reward collaborator and not the selection collaborator, so
        // the locked wallpaper took the reward path.
        assertTrue("selectWallpaper" in rewardCalls)
        assertFalse("selectWallpaper" in selectionCalls)
    }
}
