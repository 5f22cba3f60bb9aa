/*
 * View-side operations the presenter calls: show or hide, and refresh the time.
 */
package ui.homeclock

interface HomeClockUi {
    fun setVisible(visible: Boolean)
    fun refreshTime()
}
