/*
 * Contract for components whose setup runs when initialize is called.
 */
package app.init

interface Initializer {

    fun initialize()
}
