/*
 * Operations the presenter uses to switch fullscreen modes and to set the status and navigation
 * bar colors.
 */
package mainactivity

import androidx.annotation.ColorRes

interface StatusBarController {



    fun enterFullscreen()

    fun exitFullscreen()

    fun resetFullscreen()

    fun setStatusBarColor(@ColorRes color: Int)

    fun setBarColor(@ColorRes color: Int, animated: Boolean)

}
