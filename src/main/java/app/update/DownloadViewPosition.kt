/*
 * Which of the download view's two cards shows the indicator.
 */
package app.update

enum class DownloadViewPosition {
  TOP,
  BOTTOM
}
