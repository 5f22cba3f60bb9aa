/*
 * Contract for a set of disliked ids with a survey, and for listeners told whether the set is
 * empty after it changes.
 */
package dislike2

import dislike.DislikeSurvey

interface DislikeManager {


    fun getDislikeIds(): ArrayList<String>

    fun removeDislike(dislikeId: String)

    fun getDislikeSurvey(): DislikeSurvey

    fun addDislike(dislikeId: String)

    fun addListener(listener: DislikeManager.DislikeEmptyListener)

    fun removeListener(listener: DislikeManager.DislikeEmptyListener)

    fun clearDislikes()
    interface DislikeEmptyListener {

        fun onEmptyStateChanged(empty: Boolean)
    }

}
