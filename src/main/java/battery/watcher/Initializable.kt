/*
 * Contract for components that perform their setup when initialize is called.
 */
package battery.watcher

interface Initializable {
    fun initialize()
}
