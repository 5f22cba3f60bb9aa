package feedback

import androidx.annotation.IntRange

/**
 * View life cycle is communicated via this interface
 */
interface ExperienceLifecycleListener {
    /**
     * 0 is bad, 1 neutral, 2 good, as shown by ExperienceViewStateUpdater.
     */
    fun onRatingChanged(@IntRange(from = 0, to = 2) rating: Int)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
