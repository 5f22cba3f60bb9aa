/*
 * A back-press callback, enabled from construction, that runs the supplied action on each back
 * press.
 */
package review.dismiss

import androidx.activity.OnBackPressedCallback

class DismissBackCallback(private val onBackPressedAction: () -> Unit) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        onBackPressedAction.invoke()
    }
}
