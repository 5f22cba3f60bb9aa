/*
 * Declares a back-press dispatcher: listeners tagged with an Int source are registered or removed,
 * and onBackPressed reports whether any consumed the press.
 */
package app.backpress

interface BackPressHandler {

    fun addListener(listener: BackPressListener)

    fun removeListener(listener: BackPressListener)

    fun onBackPressed(): Boolean

    abstract class BackPressListener(val source: Int) {

        init {
            android.support.v4.media.a_2.i(source, "sourceMainActivity")
        }

        abstract fun handle(): Boolean

    }
}
