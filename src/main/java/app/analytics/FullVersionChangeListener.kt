/*
 * Forwards each full-version change to the tracker, which re-sends the unlocked flag.
 */
package app.analytics

import fullversion.FullVersionManager

class FullVersionChangeListener(private val tracker: AnalyticsTracker) : FullVersionManager.FullVersionListener {
    override fun onChanged() {
        tracker.syncUserProperties()
    }
}
