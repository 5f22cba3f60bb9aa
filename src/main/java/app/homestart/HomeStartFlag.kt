/*
 * Contract for a lasting flag recording that the app has started on home.
 */
package app.homestart

interface HomeStartFlag {
    fun hasStartedOnHome(): Boolean
    fun markStartedOnHome()
}
