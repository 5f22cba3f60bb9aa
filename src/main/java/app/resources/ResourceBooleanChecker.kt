/*
 * Reports the use_toast_for_debugging boolean resource, so its value can differ by resource
 * configuration.
 */
package app.resources

import android.content.Context
import flags.BooleanManager
import com.ralvalor.wallpaper.R

class ResourceBooleanChecker(
    private val context: Context
) : BooleanManager {

    override fun isEnabledByResource(): Boolean {
        return context.resources.getBoolean(R.bool.use_toast_for_debugging)
    }
}
