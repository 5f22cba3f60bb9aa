/*
 * A single no-argument callback for change notifications.
 */
package app.services

interface ChangeListener {
  fun onChanged()
}
