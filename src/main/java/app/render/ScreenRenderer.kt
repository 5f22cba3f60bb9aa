package app.render

import app.billing2.AnalyticsTracker
import app.patch.PatchManager

/**
 * The dynamic screens' renderer: the screens it draws from and the tracker it reports to.
 */
class ScreenRenderer(val screenProvider: PatchManager, val screenTracker: AnalyticsTracker)
