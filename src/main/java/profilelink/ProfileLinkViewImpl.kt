/*
 * Carries out presenter calls on a ProfileLinkRowView. It resolves color resource ids against the
 * view's context, writes title text, and opens links with a VIEW intent.
 */
package profilelink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.safedk.android.utils.Logger

internal class ProfileLinkViewImpl(private val view: ProfileLinkRowView) : ProfileLinkView {

    override fun openUrl(url: String) {
        // Uri.parse does not validate; if no app handles the URI, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The check is on the exact context type, so a wrapper around an Activity also gets the
        // new-task flag.
        if (view.context !is Activity) {
            // From non-Activity context we need to add this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivityLogged(view.context, intent)
    }

    override fun setTitleColor(@ColorRes colorRes: Int) {
        // getColor turns the resource id into an ARGB int for this context; an id with no color
        // resource throws Resources.NotFoundException.
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleView.setTextColor(color)
    }

    override fun setCardColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.cardView.setCardBackgroundColor(color)
    }

    override fun setTitle(text: String) {
        view.titleView.text = text
    }

    companion object {
        /**
         * Logs the call, then starts the activity unless the intent is null.
         */
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The message is a fixed string; nothing from the intent is logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
