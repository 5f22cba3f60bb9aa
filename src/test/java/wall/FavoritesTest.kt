/*
 * Wires a home actions presenter and a favorites presenter to one shared PrefsRecentWallpapers
 * store. Liking a wallpaper through the actions must make the favorites row show it and become
 * visible. Liking it again must empty the row and hide it. Every other collaborator is a recording
 * proxy that answers false, 0 or null.
 */
package wall

import android.app.Application
import android.content.Context
import app.favorites.FavoritesPresenter
import app.favorites.FavoritesView
import app.theme.selection.DarkThemeResources
import app.theme.selection.ThemeResourcesProvider
import drabevan.ValmeVelRepositoryImpl
import home.actions.HomeActionsPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wallpaper.recents.PrefsRecentWallpapers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fixture = WallFixture(app)

    @After
    fun close() = fixture.close()

    @Test
    fun likedWallpaperShowsInTheProfileFavoritesAndUnlikingRemovesIt() {
        // The same instance goes to both presenters, so a toggle made through the actions is seen
        // by the favorites presenter.
        val favorites = PrefsRecentWallpapers(app.getSharedPreferences("favorite_manager", Context.MODE_PRIVATE))
        val actions = HomeActionsPresenter(recording(), recording(), ValmeVelRepositoryImpl(fixture.fat), recording(),
            favorites, recording(), recording(), recording(), fixture.repository)
        var shown = emptyList<String>()
        var rowVisible = false
        // Delegates everything to a recording proxy and overrides only the two calls whose
        // arguments the test keeps.
        val row = object : FavoritesView by recording<FavoritesView>() {
            override fun setContentIds(contentIds: List<String>) { shown = contentIds }
            override fun setVisible(visible: Boolean) { rowVisible = visible }
        }
        // Gives getCurrentResources a real dark theme instead of the proxy's null; every other
        // call keeps the default answer.
        val theme = recording<ThemeResourcesProvider> { if (it == "getCurrentResources") DarkThemeResources() else null }
        // Attaching comes before any toggle, so the row's updates after each like are captured.
        FavoritesPresenter(row, favorites, recording(), theme, recording(), recording()).onAttachedToWindow()
        val id = fixture.repository.getWallpaperIds().first()

        actions.setContentKey(id)
        actions.toggleFavorite()
        assertEquals(listOf(id), shown)
        assertTrue(rowVisible)

        // A second toggle on the same id removes it: the row gets an empty list and is hidden.
        actions.toggleFavorite()
        assertEquals(emptyList<String>(), shown)
        assertTrue(!rowVisible)
    }
}
