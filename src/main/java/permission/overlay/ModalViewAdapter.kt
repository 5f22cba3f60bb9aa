/*
 * Carries out modal view commands on a PermissionOverlayModalView. Visibility switches between
 * VISIBLE and GONE, colour resource ids are resolved through ContextCompat before being applied,
 * and the permission request opens the system overlay settings screen for this app's package.
 */
package permission.overlay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.permisson_overlay_modal_view.PermissionOverlayModalView

/**
 * Adapter connecting the modal view with the [ModalPresenter] logic.
 */
internal class ModalViewAdapter(
    private val view: PermissionOverlayModalView,
) : ModalView {

    /**
     * Sets the visibility of the modal.
     */
    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden modal takes no layout space.
        view.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Applies a tint color to modal elements.
     */
    override fun applyTint(@ColorRes colorRes: Int) {
        val context = view.context
        val color = ContextCompat.getColor(context, colorRes)
        view.iconView.setColorFilter(color)
        view.titleView.setTextColor(color)
        view.descriptionView.setTextColor(color)
        view.buttonView.setTextColor(color)
    }

    /**
     * Launches the system overlay permission screen.
     */
    override fun requestOverlayPermission() {
        val context = view.context
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException.
        val activity = context as Activity
        val packageName = activity.packageName

        // ACTION_MANAGE_OVERLAY_PERMISSION exists from API 23 (M), so on older releases nothing is
        // launched.
        if (SDK_INT >= M) {
            val intent = Intent(
                ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            // 101 is the request code that comes back with the result to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 101)
        }
    }

    /**
     * Applies the card background color.
     */
    override fun applyCardColor(@ColorRes colorRes: Int) {
        val context = view.context
        val color = ContextCompat.getColor(context, colorRes)
        view.cardView.setCardBackgroundColor(color)
    }
}
