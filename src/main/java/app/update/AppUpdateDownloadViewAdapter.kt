/*
 * Maps the download contract onto a view with two progress cards. The position decides which card
 * is shown, while each progress and indeterminate call updates both bars, so the hidden bar stays
 * in step and shows the right state when the page changes.
 */
package app.update

import android.view.View
import androidx.annotation.IntRange
import com.ralvalor.wallpaper.app_update_download_view.AppUpdateDownloadView

class AppUpdateDownloadViewAdapter(
  private val view: AppUpdateDownloadView
) : AppUpdateDownloadContract {

  override fun setPosition(position: DownloadViewPosition) {
    when (position) {
      DownloadViewPosition.TOP -> {
        view.primaryCard.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the hidden card's layout space.
        view.secondaryCard.visibility = View.INVISIBLE
      }

      DownloadViewPosition.BOTTOM -> {
        view.primaryCard.visibility = View.INVISIBLE
        view.secondaryCard.visibility = View.VISIBLE
      }
    }
  }

  override fun setVisible(isVisible: Boolean) {
    // GONE hides the whole view and removes it from layout.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  override fun stopIndeterminate() {
    view.apply {
      primaryProgress.isIndeterminate = false
      secondaryProgress.isIndeterminate = false
    }
  }

  override fun startIndeterminate() {
    view.apply {
      primaryProgress.isIndeterminate = true
      secondaryProgress.isIndeterminate = true
    }
  }

  /**
   * Both bars get the same value, so switching position shows no jump in progress.
   */
  override fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
    view.apply {
      primaryProgress.progress = progress
      secondaryProgress.progress = progress
    }
  }
}
