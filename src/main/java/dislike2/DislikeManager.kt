package dislike2

import app.dislike.CallbackDispatcher
import dislike.DislikeSurvey

interface DislikeManager {


    fun getDislikeIds(): ArrayList<String>

    fun removeDislike(dislikeId: String)

    fun getDislikeSurvey(): DislikeSurvey

    fun addDislike(dislikeId: String)

    fun addListener(listener: CallbackDispatcher)

    fun removeListener(listener: CallbackDispatcher)

    fun clearDislikes()
    /**
     * Told whether the dislike list is empty after each add or remove.
     */
    interface DislikeEmptyListener {

        fun onEmptyStateChanged(empty: Boolean)
    }

}
