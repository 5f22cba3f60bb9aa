package updates

/**
 * Tells the remote config whether values fetched on an earlier run are activated when it starts.
 */
interface UpdateManager {
    fun isActive(): Boolean
}
