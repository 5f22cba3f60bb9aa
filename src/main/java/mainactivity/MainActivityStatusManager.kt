package mainactivity


interface MainActivityStatusManager {

    /**
     * Status of the activity.
     */
    enum class MainActivityStatus {
        /**
         * The presenter moves to STARTED on pause and back to IDLE on destroy.
         */
        IDLE, CREATED, STARTED, RESUMED
    }
    fun setStatus(status: MainActivityStatus)

    fun addListener(listener: StatusListener)

    fun getStatus(): MainActivityStatus


    /**
     * Listener that reacts on changes of this component.
     */
    interface StatusListener {
        fun onChanged()
    }
}
