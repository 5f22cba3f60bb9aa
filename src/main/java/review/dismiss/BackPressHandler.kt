/*
 * Contract for reacting to back presses and for releasing work when destroyed.
 */
package review.dismiss

interface BackPressHandler {
    fun onBackPressed()
    fun onDestroy()
}
