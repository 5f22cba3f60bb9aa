package com.ralvalor.wallpaper

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** The code's sources (R$* files excepted), read once. */
    private val sources: String = File("src/main/java").walk()
        .filter { it.isFile && !it.name.startsWith("R$") && (it.name.endsWith(".kt") || it.name.endsWith(".java")) }
        .joinToString("\n") { it.readText() }

    /**
     * Every layout the code names inflates with the app theme. The project's own view classes stand
     * as plain frames here (they need the app graph), so this checks the XML, its resources and the
     * framework/AndroidX views in it.
     */
    @Test
    fun everyLayoutTheCodeNamesInflates() {
        val names = Regex("""\bR\.layout\.(\w+)""").findAll(sources).map { it.groupValues[1] }.toSortedSet()
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet): View? =
                if ('.' in name && !name.startsWith("android") && !name.startsWith("com.google.")) FrameLayout(ctx, attrs) else null
            override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? = onCreateView(null, name, ctx, attrs)
        }
        assertTrue(names.size > 80)
        for (name in names) {
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            assertTrue(name, id != 0)
            inflater.inflate(id, FrameLayout(context), true)
        }
    }

    /** Resource ids the code writes as numbers resolve to a resource of the type the code uses. */
    @Test
    fun numericIdsInTheCodeResolve() {
        val numbers = Regex("""\b(21[0-9]{8})\b""").findAll(sources).map { it.value.toInt() }.toSortedSet()
        assertTrue(numbers.size > 100)
        for (number in numbers) {
            val type = context.resources.getResourceTypeName(number)
            assertEquals(number.toString(), number ushr 16, mapOf("drawable" to 0x7f08, "id" to 0x7f0a, "layout" to 0x7f0d, "string" to 0x7f12)[type])
        }
        assertEquals("activity_custom_screen", context.resources.getResourceEntryName(2131558429))
        assertEquals("backBtn", context.resources.getResourceEntryName(2131362151))
    }
}
