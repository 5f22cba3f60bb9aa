package ui.card

import android.content.Intent
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Resolves color resource ids with the card's own context; reset opens the system share sheet
 * with the app's store page.
 */
class CardStylerImpl(private val view: CardItemView) : CardStyler {

    override fun reset() {
        val context = view.context
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun setBackgroundColor(@ColorRes colorId: Int) {
        view.cardView.setCardBackgroundColor(ContextCompat.getColor(view.context, colorId))
    }

    override fun setTextColor(@ColorRes colorId: Int) {
        view.titleView.setTextColor(ContextCompat.getColor(view.context, colorId))
    }
}
