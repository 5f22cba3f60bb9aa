/*
 * Checks the app's resources against its source code. It reads every Kotlin and Java file once,
 * collects the layouts the code names and the resource ids it writes as literal numbers, and
 * checks that each one resolves and that each layout inflates with the app theme. The project's
 * own custom views are inflated as plain FrameLayouts. Finally it parses the bundled catalogs and
 * checks that each category key names a string resource.
 */
package com.ralvalor.wallpaper

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.wallpaper.data.WallpaperCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.json.JSONObject
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * The theme wrapper lets theme attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** The code's sources (R$* files excepted), read once. */
    private val sources: String = File("src/main/java").walk()
        .filter { it.isFile && !it.name.startsWith("R$") && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }
        .joinToString("\n") { it.readText() }

    /** Inflates with the app theme; the project's own view classes stand as plain frames (they need the app graph). */
    private val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
        // Any dotted class name outside android* and com.google.* becomes a FrameLayout with the
        // same attributes. androidx.* starts with "android", so AndroidX views still inflate as
        // themselves. Returning null hands the view back to normal inflation.
        factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet): View? =
                if ('.' in name && !name.startsWith("android") && !name.startsWith("com.google.")) FrameLayout(ctx, attrs) else null
            // The older overload delegates, so both entry points behave the same.
            override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? = onCreateView(null, name, ctx, attrs)
        }
    }

    /** Every layout the code names inflates: the XML, its resources and the framework/AndroidX views in it. */
    @Test
    fun everyLayoutTheCodeNamesInflates() {
        // toSortedSet removes duplicates, so each layout inflates once however often the code
        // names it.
        val names = Regex("""\bR\.layout\.(\w+)""").findAll(sources).map { it.groupValues[1] }.toSortedSet()
        // Guards against a scan that silently finds no sources, for example when the working
        // directory differs.
        assertTrue(names.size > 80)
        for (name in names) {
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            assertTrue(name, id != 0)
            // Attaching to a parent gives the root its layout params, as real inflation does.
            inflater.inflate(id, FrameLayout(context), true)
        }
    }

    /** Resource ids the code writes as numbers resolve to a resource of the type the code uses. */
    @Test
    fun numericIdsInTheCodeResolve() {
        // Ten-digit numbers that begin with 2130 or 2131.
        val numbers = Regex("""\b(213[01][0-9]{6})\b""").findAll(sources).map { it.value.toInt() }.toSortedSet()
        // Guards against a regex or source path that matches nothing.
        assertTrue(numbers.size > 100)
        for (number in numbers) {
            val type = context.resources.getResourceTypeName(number)
            // The high 16 bits must be the prefix the map gives the resolved type. For example,
            // 2131558429 is 0x7F0D001D, its top half is 0x7f0d and its type is layout. A type
            // missing from the map gives null and fails.
            assertEquals(number.toString(), number ushr 16, mapOf("drawable" to 0x7f08, "id" to 0x7f0a, "layout" to 0x7f0d, "string" to 0x7f12)[type])
            if (type == "layout") inflater.inflate(number, FrameLayout(context), true)
        }
        assertEquals("activity_custom_screen", context.resources.getResourceEntryName(2131558429))
        assertEquals("backBtn", context.resources.getResourceEntryName(2131362151))
    }

    /** The shipped catalogs parse, and each category's lokalise_key names a string. */
    @Test
    fun shippedCatalogsParseAndNameTheirCategories() {
        // Reads a bundled asset whole and parses it as a JSON object.
        fun asset(name: String) = JSONObject(context.assets.open(name).bufferedReader().use { it.readText() })
        val catalog = WallpaperCatalog.WallpaperCatalogParser.parse(asset("wallpapers_fat.json"))
        assertTrue(catalog.wallpapers.size >= 3 && catalog.batteryWatchers.isNotEmpty())
        val ringtoneCategories = asset("ringtones_fat.json").getJSONArray("ringtones_categories")
        val keys = catalog.wallpaperCategories.map { it.lokaliseKey } +
            (0 until ringtoneCategories.length()).map { ringtoneCategories.getJSONObject(it).getString("lokalise_key") }
        // getIdentifier returns 0 for a missing string, and the key is used as the failure
        // message.
        for (key in keys) assertNotEquals(key, 0, context.resources.getIdentifier(key, "string", context.packageName))
    }
}
