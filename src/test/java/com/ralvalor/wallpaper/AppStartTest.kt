/*
 * Starts the real app: the servers first, then the manifest's Application and MainActivity. It
 * checks that the app opens on Home, that the five-tab bottom bar and the back button change the
 * page through the shared page navigator, and that the Wallpapers page becomes visible. At the end
 * it prints the visible view tree and saves the drawn window as a PNG.
 */
package com.ralvalor.wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppGraph
import com.ralvalor.wallpaper.application.WallpaperApplication
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import com.ralvalor.wallpaper.wallpapers_view.WallpapersView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the manifest's Application, then MainActivity through create/start/resume. Also the
 * README's start command: it prints the visible screen and writes target/start-screen.png. The
 * servers the start calls are the loopback replacements in stubs/, started before the Application.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /**
     * Runs once per class, before Robolectric creates the Application, so the app's startup calls
     * reach the loopback servers.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() = MainScreen.startServers()
    }

    @Test
    fun startsOnHomeAndTheBottomBarSwitchesPages() {
        // This class has no @Config override, so the manifest's Application is the one that runs.
        assertTrue(RuntimeEnvironment.getApplication() is WallpaperApplication)
        val activity = MainScreen.start()
        val navigator = AppGraph.Services.pageNavigator
        assertEquals(MenuEntry.HOME, navigator.getPage())

        val bar = MainScreen.find(activity.window.decorView, BottomBarView::class.java)!!
        assertEquals(5, bar.tabContainers.size)
        bar.tabContainers.getValue(MenuEntry.WALLPAPERS).performClick()
        assertEquals(MenuEntry.WALLPAPERS, navigator.getPage())
        // The page change is posted, so the view visibility is checked only after the looper
        // drains.
        MainScreen.idle()
        assertEquals(View.VISIBLE, MainScreen.find(activity.window.decorView, WallpapersView::class.java)!!.visibility)

        // Back from any page other than Home is expected to return to Home.
        navigator.setPage(MenuEntry.PROFILE)
        activity.onBackPressed()
        assertEquals(MenuEntry.HOME, navigator.getPage())

        val root = activity.window.decorView
        println(describe(root, ""))
        // coerceAtLeast(1) prevents a zero width or height, which createBitmap rejects, if the
        // window has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // Quality 100 is ignored for PNG, which is lossless.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Builds one line per visible view, indenting each level by two spaces, such as a line giving
     * the TextView class name, the entry name title and the quoted text Hi. A hidden view drops
     * its whole subtree.
     */
    private fun describe(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        // runCatching covers ids that are not resource entries, such as ids generated at runtime,
        // whose lookup throws.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName} $id$text\n"
        return if (view is ViewGroup) line + (0 until view.childCount).joinToString("") { describe(view.getChildAt(it), "$indent  ") } else line
    }
}
