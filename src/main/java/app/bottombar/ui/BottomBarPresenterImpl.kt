/*
 * Keeps the bottom bar in step with app state: the current tab, the theme colors, the home
 * fullscreen flag, whether the wallpaper stack has a top page, and the page selection flag that
 * drives the indicator. onAttachedToWindow registers five listener objects, each holding this
 * presenter, and then paints the whole bar once. After that, each listener calls back into the
 * update methods here when its source changes. onDetachedFromWindow removes those same five
 * instances, so attach and detach are meant to come in pairs. Tab taps arrive through
 * onPageSelected, which logs and navigates but does not repaint.
 */
package app.bottombar.ui

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.navigation.PageNavigator
import app.pagestate.PageSelectionState
import app.theme.selection.LightThemeResources
import app.theme.selection.ThemeColors
import app.theme.selection.ThemeResourcesProvider
import drawermenu.MenuEntry
import drawermenu.MenuSource
import observable.bools.BoolObservable
import wallpaper.list.WallpaperStack
import app.analytics.WallpaperEventTracker.NavSection

class BottomBarPresenterImpl(
        view: BottomBarViewImpl,
        val adsInterstitialManager: PromptController,
        val valmeVelViewSelectedManager: PageSelectionState,
        val eventManager: WallpaperEventTracker,
        val homeFullscreenManager: BoolObservable,
        val mainActivityPageManager: MenuSource,
        val mainActivityPageCurrentManager: PageNavigator,
        val themeManager: ThemeResourcesProvider,
        val wallpaperListViewManager: WallpaperStack
) : BottomBarPresenter {
    /**
     * Typed as the interface, so all drawing goes through BottomBarView2. The listener classes
     * paint through this field as well.
     */
    val view: BottomBarView2 = view
    /**
     * Each listener is created once and kept, so detach can remove exactly the instance that
     * attach added.
     */
    private val valmeVelListener = ValmeVelChangeListener(this)
    private val homeFullscreenListener = HomeFullscreenChangeListener(this)
    private val pageChangeListener = PageChangeListener(this)
    private val themeListener = ThemeChangeListener(this)
    private val wallpaperListListener = WallpaperListChangeListener(this)

    /**
     * Each entry maps to the NavSection of the same name, and the event is sent before the page
     * changes.
     */
    override fun onPageSelected(mainActivityPage: MenuEntry) {
        when (mainActivityPage) {
            MenuEntry.HOME -> {
                eventManager.onNavBarClicked(NavSection.HOME)
            }
            MenuEntry.GRAVITY -> {
                eventManager.onNavBarClicked(NavSection.GRAVITY)
            }
            MenuEntry.WALLPAPERS -> {
                eventManager.onNavBarClicked(NavSection.WALLPAPERS)
            }
            MenuEntry.BATTERY_WATCHER -> {
                eventManager.onNavBarClicked(NavSection.BATTERY_WATCHER)
            }
            MenuEntry.RINGTONES -> {
                eventManager.onNavBarClicked(NavSection.RINGTONES)
            }
            MenuEntry.PROFILE -> {
                eventManager.onNavBarClicked(NavSection.PROFILE)
            }
        }
        // No repaint happens here. Only the listener classes call the update methods after a
        // change.
        mainActivityPageCurrentManager.setPage(mainActivityPage)
        // Runs after every tap, including a tap on the page already shown.
        adsInterstitialManager.shouldPrompt()
    }

    // The home page always uses the light theme colors
    fun getThemeBarStyle(): ThemeColors {
        // Every caller gets its colors from here, so the background, icons and label colors all
        // follow the same home rule.
        if (mainActivityPageCurrentManager.getPage() == MenuEntry.HOME) {
            return LightThemeResources()
        }
        return themeManager.getCurrentResources()
    }

    /**
     * Shows the indicator for the current page and hides it on every other listed page. Example:
     * with items HOME, GRAVITY, RINGTONES and current page GRAVITY, the calls are HOME false,
     * GRAVITY true and RINGTONES false.
     */
    fun updatePageSelections() {
        val currentPage = mainActivityPageCurrentManager.getPage()
        // PROFILE is left out here, as it is in every loop over tabs in this class.
        val list = mainActivityPageManager.getItems().filter { it != MenuEntry.PROFILE }
        for (page in list) {
            view.setPageIconVisible(page, currentPage == page)
        }
        // The profile page has no tab, so the home tab stays marked while it is shown
        if (currentPage == MenuEntry.PROFILE) {
            view.setPageIconVisible(MenuEntry.HOME, true)
        }
    }

    /**
     * Picks each tab's drawable and label color from the current colors and the tab's selected
     * state. HOME counts as selected while PROFILE is shown, which matches updatePageSelections.
     * Example: when the current page is PROFILE, colors come from themeManager, HOME gets its
     * SELECTED icon and selectedColor, and the other tabs get UNSELECTED and unselectedColor.
     */
    fun updatePageIcons() {
        val list = mainActivityPageManager.getItems().filter { it != MenuEntry.PROFILE }
        for (page in list) {
            val colors = getThemeBarStyle()
            val currentPage = mainActivityPageCurrentManager.getPage()
            val isSelected = if (page == MenuEntry.HOME) {
                currentPage == MenuEntry.PROFILE || currentPage == page
            } else {
                currentPage == page
            }
            // BATTERY_WATCHER takes its icons from valmeVelIcons.
            val icons: Map<ItemState, Int> = when (page) {
                MenuEntry.HOME -> colors.homeIcons
                MenuEntry.GRAVITY -> colors.gravityIcons
                MenuEntry.WALLPAPERS -> colors.wallpapersIcons
                MenuEntry.BATTERY_WATCHER -> colors.valmeVelIcons
                MenuEntry.RINGTONES -> colors.ringtonesIcons
                // This branch cannot be reached while the list is filtered, but it keeps the when
                // exhaustive so icons always has a value.
                MenuEntry.PROFILE -> throw IllegalStateException("Profile page is not in bottom bar and has no icon")
            }
            // getValue throws NoSuchElementException if the key is absent, so every icon map must
            // hold both SELECTED and UNSELECTED.
            val intValue = icons.getValue(if (isSelected) ItemState.SELECTED else ItemState.UNSELECTED)
            view.setPageIcon(page, intValue)
            val textColors = getThemeBarStyle()
            view.setPageTextColor(page, if (isSelected) textColors.selectedColor else textColors.unselectedColor)
        }
    }

    /**
     * The rules apply in this order. If the wallpaper stack has a top page, the bar is hidden.
     * Otherwise, any page other than HOME shows the bar. On HOME, the bar shows only while the
     * fullscreen flag is false. Example: on HOME with an empty stack and the flag true, visible is
     * false.
     */
    fun updateFullscreenVisibility() {
        val visible = if (wallpaperListViewManager.peek() != null) {
            false
        } else if (mainActivityPageCurrentManager.getPage() != MenuEntry.HOME) {
            true
        } else {
            !homeFullscreenManager.getValue()
        }
        view.setVisible(visible)
    }

    /**
     * Listeners are added first, so later changes reach the bar. The bar is then painted once from
     * the current state: background, indicators, icons and label colors, visibility, tab
     * containers and divider.
     */
    override fun onAttachedToWindow() {
        val watcherListener = valmeVelListener
        val watcherSelectedManager = valmeVelViewSelectedManager
        watcherSelectedManager.addListener(watcherListener)
        homeFullscreenManager.addListener(homeFullscreenListener)
        val pageListener = pageChangeListener
        val pageNavigator = mainActivityPageCurrentManager
        pageNavigator.addListener(pageListener)
        themeManager.addListener(themeListener)
        wallpaperListViewManager.addListener(wallpaperListListener)
        val backgroundColor = getThemeBarStyle().backgroundColor
        view.setBackgroundColor(backgroundColor)
        updatePageSelections()
        updatePageIcons()
        updateFullscreenVisibility()
        // Tab containers follow the menu source, so a non-profile entry missing from getItems()
        // has its whole container hidden. This loop walks every enum value, not just the listed
        // items, so absent entries also get hidden.
        val list = mainActivityPageManager.getItems()
        val allEntries = MenuEntry.values()
        for (entry in allEntries.filter { it != MenuEntry.PROFILE }) {
            view.setPageLabelVisible(entry, list.contains(entry))
        }
        // Uses the same rule as ValmeVelChangeListener.
        view.setIndicatorVisible(!watcherSelectedManager.isSelectedOnce)
    }

    /**
     * Only the listeners are removed. The view is not touched, so the bar keeps its last painted
     * state.
     */
    override fun onDetachedFromWindow() {
        valmeVelViewSelectedManager.removeListener(valmeVelListener)
        homeFullscreenManager.removeListener(homeFullscreenListener)
        val pageListener = pageChangeListener
        val pageNavigator = mainActivityPageCurrentManager
        pageNavigator.removeListener(pageListener)
        themeManager.removeListener(themeListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
    }
}
