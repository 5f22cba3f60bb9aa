package fullversion

interface FullVersionManager {


    /** Returns true if the user has unlocked the full version. */
    fun isFullVersionUnlocked(): Boolean

    fun removeListener(listener: FullVersionListener)

    fun addListener(listener: FullVersionListener)


    /**
     * Fired on any gift or product change. Listeners should call isFullVersionUnlocked again to
     * read the result.
     */
    fun interface FullVersionListener {
        fun onChanged()
    }

}
