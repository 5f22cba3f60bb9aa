/*
 * When OK is pressed, reads the field's current text and passes it to the card's presenter to be
 * checked.
 */
package devsettings

import android.content.DialogInterface
import android.widget.EditText

class PasswordConfirmListener(
    private val view: DevModeCardView,
    private val input: EditText
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val presenter = view.presenter
        presenter.onPasswordEntered(input.text.toString())
    }
}
