/*
 * Holds a context and a growable list of change listeners for one session.
 */
package app.session

import android.content.Context
import app.services.ChangeListener

class SessionState(
    val context: Context
) {
    val items = ArrayList<ChangeListener>()
}
