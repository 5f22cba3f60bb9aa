/*
 * Supplies the color provider's background color from the sdkDark color resource, resolved through
 * ContextCompat on every read because the getter has no backing field.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.R
import palette.ColorProvider

class ThemeColorProvider(private val context: Context) : ColorProvider {
    override val backgroundColor: Int
        get() = ContextCompat.getColor(context, R.color.sdkDark)
}
