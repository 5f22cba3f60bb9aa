/*
 * Lifecycle callbacks the main activity passes on; onResume also hands over the activity instance.
 */
package mainactivity

import android.app.Activity

interface MainActivityLifecycle {
    fun onCreate(restored: Boolean)

    fun onBackPressed(): Boolean

    fun onDestroy()

    fun onPause()

    fun onResume(activity: Activity)

}
