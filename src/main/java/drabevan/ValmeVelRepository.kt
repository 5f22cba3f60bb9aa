/*
 * Contract for a repository of ValmeVel items keyed by string id, with a load lifecycle exposed as
 * an integer state and listeners told of state and content changes.
 */
package drabevan

import valmevel.ValmeVel

interface ValmeVelRepository {
    /**
     * In ValmeVelRepositoryImpl, 1 means not initialized, 2 loading and 3 ready.
     */
    val state: Int
    fun initialize()
    fun addListener(listener: RepositoryListener)
    fun removeListener(listener: RepositoryListener)
    fun hasWatcher(valmeVelId: String): Boolean
    fun getValmeVel(valmeVelId: String): ValmeVel
    fun getIdsByCategory(categoryId: String): ArrayList<String>
    fun getIds(): ArrayList<String>

    interface RepositoryListener {
        fun onStateChanged()
        fun onContentChanged()
    }
}
