/*
 * Counts pending string requests and keeps the boot receiver enabled only while the set is not
 * empty: the first add enables it, and removing the last one disables it. The receiver is disabled
 * once at construction, so the set and the component state start out in step.
 */
package com.ralvalor.wallpaper.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callback2.ItemCallbacks

class BootManagerImpl(
    stateListener: BootListener
) : ItemCallbacks {

    private val stateListener = stateListener

    // The boot receiver stays enabled only while at least one request is pending.
    private val pendingRequests = LinkedHashSet<String>()

    init {
        // The set starts empty, so this brings the component to the matching disabled state.
        stateListener.disableBootReceiver()
    }

    override fun onItemRemoved(request: String) {
        // remove is false for an unknown request, so only a real change from one entry to none
        // disables the receiver.
        if (pendingRequests.remove(request) && pendingRequests.isEmpty()) {
            stateListener.disableBootReceiver()
        }
    }

    override fun onItemAdded(request: String) {
        // add is false for a duplicate, so enabling happens only on the change from none to one
        // entry, for example "a" then "a" again enables once.
        if (pendingRequests.add(request) && pendingRequests.size == 1) {
            stateListener.enableBootReceiver()
        }
    }

    interface BootListener {

        fun enableBootReceiver()

        fun disableBootReceiver()
    }

    class BootBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A boot-completed intent returns with no work, and any other action, including a null
            // one, leads to the exception below.
            if (intent!!.action == Intent.ACTION_BOOT_COMPLETED) {
                return
            }
            throw IllegalStateException("None or Wrong intent action given")
        }
    }
}
