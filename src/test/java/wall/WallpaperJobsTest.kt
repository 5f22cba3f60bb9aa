/*
 * Runs the started main activity under Robolectric and walks the wallpaper features as a user
 * does: tab taps, "see all", row and grid cells, paging, home actions, the set button and the
 * first-session reward. Results are read from the app graph's shared services rather than from
 * views alone: the top page of wallpaperStack, the home tab's selected id, the wallpaper selection
 * and the file download manager. Waiting goes through MainScreen.idle or idleUntil. Intents are
 * read one at a time from the activity's shadow, so some tests first drain or skip earlier ones.
 */
package wall

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeCategoriesView
import app.wallpaper.cell.ZentaVel
import app.di.AppGraph
import app.di3.DownloadState
import app.di3.ServiceContainer
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity
import com.ralvalor.android.sdk.wallpaper_service.internal.activity.WallpaperServiceActivity
import com.ralvalor.android.sdk.wallpaper_service.internal.service.WallpaperService
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.gravity_view.SolbeTo
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_view.HomeView
import com.ralvalor.wallpaper.main_activity.MainActivity
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView
import com.ralvalor.wallpaper.reward_view.RewardView
import content.MarketAvailability
import content.ParallaxWallpaper
import content.StandardWallpaper
import content.UnityWallpaperSource
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import profilefavorite.ProfileFavoriteRowView
import com.ralvalor.wallpaper.wallpapers_view_our_selection_row_view.WallpapersViewOurSelectionRowView
import wallpapers.categoryrow.CategoryRowView
import wallpaper3.HomeWallpaperView
import wallpaper4.WallpaperTier
import zentavel.ZentaVelView
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The wallpaper jobs as a user reaches them in the running app: tabs, rows, cells and buttons. */
class WallpaperJobsTest : MainScreenTest() {

    /**
     * A field initializer, so each test starts its own activity.
     */
    private val activity: MainActivity = MainScreen.start()
    private val root: View = activity.window.decorView

    /**
     * Throws if no view of that type is found under within.
     */
    private fun <T : View> find(type: Class<T>, within: View = root): T = MainScreen.find(within, type)!!

    /** A tap needs something on screen to land on. */
    private fun tap(view: View) {
        // A view that was never laid out has zero size, so this check refuses a click a user could
        // not make.
        assertTrue(view.width > 0 && view.height > 0)
        view.performClick()
        MainScreen.idle()
    }

    /** The Wallpapers tab's first category row, opened with its "see all" button. */
    private fun openFirstRow(): WallpaperListView {
        // Every "see all" click goes through the first category row found after switching to the
        // Wallpapers tab.
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        find(CategoryRowView::class.java).findViewById<View>(R.id.see_all_button).performClick()
        MainScreen.idle()
        return find(WallpaperListView::class.java)
    }

    /**
     * The ids of the list on top of the wallpaper stack; the !! fails the test when nothing was
     * pushed.
     */
    private fun shownList(): List<String> = AppGraph.Services.wallpaperStack.peek()!!.contentIds

    @Test
    fun wallpapersRowSeeAllOpensTheListAndPagingMovesTheShownWallpaper() {
        val list = openFirstRow()
        assertEquals(View.VISIBLE, list.visibility)
        // The pager's adapter holds one item per id on the stack's top page.
        assertEquals(shownList().size, list.listAdapter.itemCount)

        // Jumps to the second page without animation; its id is then expected to become the home
        // tab's selection.
        list.viewPager.setCurrentItem(1, false)
        MainScreen.idle()
        assertEquals(shownList()[1], AppGraph.Services.homeTabState.selectedTab)
    }

    @Test
    fun setInAListStartsTheWallpaperServiceOnceTheShownVideoIsDownloaded() {
        val list = openFirstRow()
        val action = list.findViewById<View>(R.id.ourSelectionButton)
        // The list downloads the shown page's video; the action reads Download until it is in.
        MainScreen.idleUntil { list.actionLabel.text != activity.getString(R.string.home_download) }
        assertEquals(activity.getString(R.string.live_wallpaper_set_wallpapers), list.actionLabel.text)
        action.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperServiceActivity::class.java.name, started.component!!.className)
        // The container travels as a string extra, which must include the first shown id.
        assertTrue(started.getStringExtra("KEY_WALLPAPER_CONTAINER")!!.contains(shownList()[0]))
    }

    @Test
    fun ourSelectionRowOpensTheUnityWallpapers() {
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        tap(find(WallpapersViewOurSelectionRowView::class.java).findViewById(R.id.mainOurSelectionRowCardView))
        val repository = AppGraph.Services.wallpaperRepository
        // Compared as sets, so only which ids are shown is checked, not their order.
        assertEquals(repository.getWallpaperIds().filter { repository.getWallpaper(it) is UnityWallpaperSource }.toSet(), shownList().toSet())
    }

    @Test
    fun categoryRowCellOpensTheRowListAtThatCell() {
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        val row = find(CategoryRowView::class.java).findViewById<RecyclerView>(R.id.content_recycler_view)
        // Child 1 is the second laid-out cell; the pushed page must open at index 1 with that id
        // selected.
        tap(row.getChildAt(1).findViewById(R.id.card))
        assertEquals(1, AppGraph.Services.wallpaperStack.peek()!!.index)
        assertEquals(shownList()[1], AppGraph.Services.homeTabState.selectedTab)
    }

    @Test
    fun categoryRowCellsShowThumbnailsFromTheirDownloadedFiles() {
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        val cell = find(ZentaVel::class.java)
        val image = cell.findViewById<ImageView>(R.id.iv_thumbnail)
        // The drawable appears only after idling, since thumbnails come from downloaded files.
        MainScreen.idleUntil { image.drawable != null }
        assertTrue(image.drawable != null)
    }

    @Test
    fun homeCategoryTagOpensThatCategorysList() {
        val home = find(HomeView::class.java)
        val shown = AppGraph.Services.homeTabState.selectedTab!!
        tap(find(HomeCategoriesView::class.java, home).findViewById(R.id.card_categories))
        val page = AppGraph.Services.wallpaperStack.peek()!!
        assertTrue(shown in page.contentIds)
        // The list opens one past the shown wallpaper and wraps to the start. With 5 ids and the
        // shown one at index 2 the index is 3; with the shown one at index 4 it is 0.
        assertEquals((page.contentIds.indexOf(shown) + 1) % page.contentIds.size, page.index)
    }

    @Test
    fun gravityTabListsUnityAndParallaxWallpapersAndACellOpensThem() {
        MainScreen.tapTab(root, MenuEntry.GRAVITY)
        val repository = AppGraph.Services.wallpaperRepository
        val expected = repository.getWallpaperIds().count { repository.getWallpaper(it).let { w -> w is ParallaxWallpaper || w is UnityWallpaperSource } }
        val grid = find(SolbeTo::class.java).recyclerView
        // Only cells the grid has laid out are counted, so every parallax and Unity wallpaper must
        // be among them for the counts to match.
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<ZentaVelView>()
        assertEquals(expected, cells.size)

        tap(cells[0].findViewById(R.id.view_cell_card))
        // Opening any cell pushes the whole gravity list, not just the tapped wallpaper.
        assertEquals(expected, shownList().size)
        assertEquals(View.VISIBLE, find(WallpaperListView::class.java).visibility)
    }

    @Test
    fun aSwipeStartedRightAfterTheStartKeepsTheHomeThumbnailShown() {
        val home = find(HomeView::class.java)
        val thumbnail = find(HomeWallpaperView::class.java, home).thumbnailView
        home.pager.beginFakeDrag()
        home.pager.fakeDragBy(-40f) // the shown page's thumbnail comes back while it moves
        // One second of looper time runs pending main-thread work while the drag is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, thumbnail.visibility)
        // The drag ends after the check, so the thumbnail was checked mid-swipe.
        home.pager.endFakeDrag()
    }

    @Test
    fun likeOnHomeShowsTheWallpaperInTheProfileFavorites() {
        val home = find(HomeView::class.java)
        val liked = AppGraph.Services.homeTabState.selectedTab!!
        // The like is read back through the profile's favorites row, so only the liked id is
        // expected in the pushed list.
        find(HomeActionsView::class.java, home).fourthButton.performClick()
        home.findViewById<View>(R.id.home_view_profile_back).performClick()
        MainScreen.idle()

        tap(find(ProfileFavoriteRowView::class.java).findViewById(R.id.profile_favorite_row_button))
        assertEquals(listOf(liked), shownList())
    }

    @Test
    fun setOnTheFirstHomePageOpensTheChooserOnceItsVideoIsInAndCommitsOnOk() {
        val home = find(HomeView::class.java)
        assertEquals(0, home.pager.currentItem)
        val id = AppGraph.Services.homeTabState.selectedTab!!
        val video = (AppGraph.Services.wallpaperRepository.getWallpaper(id) as StandardWallpaper).videoFileId
        val files = ServiceContainer.instance!!.executorLazy.value
        // The card is clicked only after the page's video is downloaded.
        MainScreen.idleUntil { files.getState(video) == DownloadState.DOWNLOADED }
        home.card.performClick()

        // The onboarding may open meanwhile (it comes from the dynamic-screen server): look past it.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component!!.className != OnBoardingActivity::class.java.name }
        assertEquals(WallpaperServiceActivity::class.java.name, started.component!!.className)
        val serviceActivity = Robolectric.buildActivity(WallpaperServiceActivity::class.java, started).setup().get()
        // Skips onboarding intents in the same way. The sequence ends at the first null, so
        // first() throws if no other intent was started.
        val chooser = generateSequence { shadowOf(serviceActivity).nextStartedActivityForResult?.intent }
            .first { it.component?.className != OnBoardingActivity::class.java.name }
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(activity, WallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // An OK result is expected to commit the home's shown id as the selected wallpaper.
        shadowOf(serviceActivity).receiveResult(chooser, Activity.RESULT_OK, Intent())
        assertEquals(id, AppGraph.Services.wallpaperSelection.getWallpaperId())
    }

    @Test
    fun aFullVersionOnlyWallpaperInAListOpensTheStore() {
        MainScreen.tapTab(root, MenuEntry.GRAVITY)
        tap(find(ZentaVelView::class.java, find(SolbeTo::class.java)).findViewById(R.id.view_cell_card))
        val repository = AppGraph.Services.wallpaperRepository
        val list = find(WallpaperListView::class.java)
        // Moves to the first PREMIUM_PLUS wallpaper in the gravity list.
        list.viewPager.setCurrentItem(shownList().indexOfFirst { repository.getWallpaper(it).marketAvailability == MarketAvailability.PREMIUM_PLUS }, false)
        MainScreen.idle()
        // Drains every intent started so far, so the next read is the one the button starts.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

        list.findViewById<View>(R.id.ourSelectionButton).performClick()
        val store = shadowOf(activity).nextStartedActivity
        // The store is expected to be opened with "store" as its screen name and the list as its
        // source screen.
        assertEquals("store", store.getStringExtra("screen_name"))
        assertEquals("wallpaper_list", store.getStringExtra("source_screen_name"))
    }

    @Test
    fun fourDaysAfterTheFirstSessionTheStartShowsTheThirdDaysGift() {
        // Backdates the first-session timestamp by four days; commit() writes it before the
        // relaunch reads it.
        activity.getSharedPreferences("first_session_jvm", 0).edit()
            .putLong("key_first_session_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit()
        MainScreen.relaunch()

        // Looked up under the activity that start() returns after the relaunch, not under the
        // field's earlier activity.
        val reward = find(RewardView::class.java, MainScreen.start().window.decorView)
        assertEquals(View.VISIBLE, reward.visibility)
        // The reward's list must start with the D3 tier's id.
        assertEquals(WallpaperTier.D3.id, shownList().first())
        val image = reward.thumbnailView.thumbnailImage
        MainScreen.idleUntil { image.drawable != null }
        assertTrue(image.drawable != null)
    }
}
