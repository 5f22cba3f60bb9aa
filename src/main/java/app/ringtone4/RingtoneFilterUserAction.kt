/*
 * These are the actions a filter item view forwards: click, filter binding, attach and detach.
 */
package app.ringtone4

import app.ringtone3.RingtoneFilter

interface RingtoneFilterUserAction {

    fun onClick()

    fun bindFilter(ringtoneFilter: RingtoneFilter)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
