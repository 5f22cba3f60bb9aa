/*
 * Dispatches a back press to registered listeners in priority order and stops at the first one
 * whose handle returns true. PriorityComparator ranks listeners by their source value.
 */
package app.backpress

class BackPressHandlerImpl : BackPressHandler {

    private val listeners = arrayListOf<BackPressHandler.BackPressListener>()

    override fun addListener(listener: BackPressHandler.BackPressListener) {
        // Adding the same listener twice is ignored, so a listener is asked at most once per
        // press.
        if (listeners.contains(listener)) return

        listeners.add(listener)
    }

    override fun removeListener(listener: BackPressHandler.BackPressListener) {
        listeners.remove(listener)
    }

    override fun onBackPressed(): Boolean {
        // sortedWith sorts a fresh copy on each press, so a listener can remove itself inside
        // handle without disturbing this loop. The sort is stable, so listeners of equal rank keep
        // their registration order. For example, sources [1, 2] are asked as 2 then 1.
        for (listener in listeners.sortedWith(PriorityComparator())) {
            if (listener.handle()) return true
        }
        return false
    }

    // Listeners with source 1 are asked last; sources 2 and 3 come first.
    class PriorityComparator : Comparator<BackPressHandler.BackPressListener> {
        override fun compare(
            o1: BackPressHandler.BackPressListener,
            o2: BackPressHandler.BackPressListener
        ): Int {
            // Source 0 throws, and so does any value outside 1 to 3, so every listener must carry
            // one of those values.
            val a = when (o1.source) {
                0 -> throw NullPointerException()
                1 -> 1
                2, 3 -> 0
                else -> throw NoWhenBranchMatchedException()
            }
            val b = when (o2.source) {
                0 -> throw NullPointerException()
                1 -> 1
                2, 3 -> 0
                else -> throw NoWhenBranchMatchedException()
            }
            return compareValues(a, b)
        }

    }
}
