/*
 * Implements RingtoneRowView2 by writing onto the child views of a RingtoneRowView. Color setters
 * take resource ids and resolve them through ContextCompat against the row's context before
 * applying them. Visibility setters switch between VISIBLE and GONE. The one involved method
 * builds the preview popup, anchors it under the row and dims the screen behind it.
 */
package ringtone2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ringtone.view.PopupDismisser
import app.ringtone.view.RingtoneSelectorView

class RingtoneRowPresenter(
    val rowView: RingtoneRowView
): RingtoneRowView2 {

    override fun setCardBackground(color: Int) {
        val context = rowView.context
        // Color setters receive @ColorRes ids, so each resolves its id to an ARGB value against
        // the row's context first.
        val colorInt = ContextCompat.getColor(context, color)
        rowView.playCard.setCardBackgroundColor(colorInt)
        rowView.pauseCard.setCardBackgroundColor(colorInt)
        rowView.stopCard.setCardBackgroundColor(colorInt)
    }

    override fun setSubtitleTint(@ColorRes color: Int) {
        val context = rowView.context
        val colorInt = ContextCompat.getColor(context, color)
        rowView.titleBadgeText.setTextColor(colorInt)
    }

    /**
     * Builds a RingtoneSelectorView for the id, wraps it in a full-width popup that a
     * PopupDismisser can close, and shows it below the row.
     */
    override fun showRingtonePreview(ringtoneId: String) {
        val context = rowView.context
        val previewView = RingtoneSelectorView(context)
        previewView.bindRingtoneId(ringtoneId)
        val popupWindow = PopupWindow(
            previewView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val presenter = PopupDismisser(popupWindow)
        previewView.bindDelegate(presenter)
        // Focusable plus outside-touchable lets a tap outside or Back close the popup; the empty
        // ColorDrawable keeps its background transparent.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        // Must run before the dim step: the popup's root view only has WindowManager.LayoutParams
        // once it is attached to a window.
        popupWindow.showAsDropDown(rowView)
        // Dim the content behind the popup
        val params = popupWindow.contentView.rootView.layoutParams as WindowManager.LayoutParams
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // 0.4f darkens the content behind by 40%; 0 means no dimming and 1 fully black.
        params.dimAmount = 0.4f
        val windowMgr = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Changing params alone does nothing to a shown window; updateViewLayout applies the new
        // flag and amount.
        windowMgr.updateViewLayout(popupWindow.contentView.rootView, params)
    }

    override fun setPlayPauseVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden cards and icons take no space in the row.
        rowView.pauseCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setIconTint(@ColorRes color: Int) {
        val context = rowView.context
        val colorInt = ContextCompat.getColor(context, color)
        rowView.playIcon.setColorFilter(colorInt)
        rowView.pauseIcon.setColorFilter(colorInt)
        rowView.favoriteIcon.setColorFilter(colorInt)
        // SRC_IN replaces the spinner's colors with the tint while keeping its alpha shape.
        rowView.progressBar.indeterminateDrawable.setColorFilter(
            colorInt,
            PorterDuff.Mode.SRC_IN)
        rowView.titleText.setTextColor(colorInt)
    }

    override fun setDownloadProgressVisible(visible: Boolean) {
        rowView.stopCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPauseVisible(visible: Boolean) {
        rowView.pauseIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: String) {
        rowView.titleText.text = title
    }

    override fun setPlayVisible(visible: Boolean) {
        rowView.playIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitleTint(@ColorRes color: Int) {
        val context = rowView.context
        val colorInt = ContextCompat.getColor(context, color)
        rowView.subtitleText.setTextColor(colorInt)
        rowView.subtitleCard.setBackgroundColor(colorInt)
    }

    override fun setIcon(@DrawableRes icon: Int) {
        rowView.icon.setImageResource(icon)
    }

    override fun setStopVisible(visible: Boolean) {
        rowView.playCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubtitle(subtitle: String) {
        rowView.subtitleText.text = subtitle
    }
}
