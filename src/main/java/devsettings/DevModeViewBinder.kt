/*
 * Implements DevModeView by writing directly into the card's child views. Colour resources are
 * resolved against the card's context. The subtitle goes into the value text. The password dialog
 * is built on demand with a masked field, and its OK button hands the typed text back through
 * PasswordConfirmListener.
 */
package devsettings

import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class DevModeViewBinder(
    private val view: DevModeCardView
) : DevModeView {

    override fun reset() {
        // rien à réinitialiser
    }

    override fun setTitleColor(@ColorRes colorRes: Int) {
        // Resolves a colour resource ID into a colour value. An ID that does not exist makes
        // getColor throw.
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleView.setTextColor(color)
        // One colour is used for both texts, so the title and value always match.
        view.valueView.setTextColor(color)
    }

    override fun setCardColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.cardView.setCardBackgroundColor(color)
    }

    override fun setSubtitle(text: String) {
        view.valueView.text = text
    }

    override fun showPasswordDialog() {
        val dialog = AlertDialog.Builder(view.context)
        dialog.setTitle("Password")

        val input = EditText(view.context)
        input.inputType =
            android.text.InputType.TYPE_CLASS_TEXT or
                    // The password variation of the text class hides the characters as they are
                    // typed.
                    android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        dialog.setView(input)

        dialog.setPositiveButton("OK", PasswordConfirmListener(view, input))
        dialog.setNegativeButton("Cancel", CancelListener())

        // Every call builds and shows a new dialog, and nothing keeps track of one that is already
        // open.
        dialog.show()
    }
}
