/*
 * Operations the update presenter drives on the download indicator: position, visibility,
 * indeterminate mode and progress from 0 to 100.
 */
package app.update

import androidx.annotation.IntRange

interface AppUpdateDownloadContract {
  fun startIndeterminate()
  fun setPosition(downloadViewPosition: DownloadViewPosition)
  fun setVisible(isVisible: Boolean)
  fun stopIndeterminate()
  fun setProgress(@IntRange(from = 0, to = 100) progress: Int)
}
