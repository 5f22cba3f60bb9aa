/*
 * Puts a string on the system clipboard, using the context of the developer settings view.
 */
package app.devsettings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

internal class ViewClipboardCopier(private val view: DeveloperSettingsView) : DeveloperSettingsPresenter.ClipboardCopier {
    override fun copyToClipboard(text: String) {
        with(view) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // This is the clip's label; the copied content is the text argument.
            val plainTextClipData = ClipData.newPlainText("Plain text", text)
            clipboardManager.setPrimaryClip(plainTextClipData)
        }
    }
}
