/*
 * Keeps disliked ids in an in-memory list without duplicates. After each add or remove, it tells
 * every listener whether the list is now empty.
 */
package dislike2

import dislike.DislikeSurvey

class DislikeManagerImpl(
    private val dislikeSurvey: DislikeSurvey
) : DislikeManager {

    private val listeners: MutableList<DislikeManager.DislikeEmptyListener> = ArrayList()
    private val dislikeIds: ArrayList<String> = ArrayList()

    /**
     * Returns the backing list itself, not a copy, so changes made through it reach no listener.
     */
    override fun getDislikeIds(): ArrayList<String> {
        return dislikeIds
    }

    /**
     * Listeners are called even when the id was absent and nothing changed.
     */
    override fun removeDislike(dislikeId: String) {
        dislikeIds.remove(dislikeId)

        for (listener in listeners) {
            listener.onEmptyStateChanged(dislikeIds.isEmpty())
        }
    }

    override fun getDislikeSurvey(): DislikeSurvey {
        return dislikeSurvey
    }

    override fun addDislike(dislikeId: String) {
        // A repeated id is not added twice, but listeners still hear empty = false.
        if (!dislikeIds.contains(dislikeId)) {
            dislikeIds.add(dislikeId)
        }


        for (listener in listeners) {
            listener.onEmptyStateChanged(dislikeIds.isEmpty())
        }
    }

    override fun addListener(listener: DislikeManager.DislikeEmptyListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: DislikeManager.DislikeEmptyListener) {
        listeners.remove(listener)
    }

    override fun clearDislikes() {
        dislikeIds.clear()
    }
}
