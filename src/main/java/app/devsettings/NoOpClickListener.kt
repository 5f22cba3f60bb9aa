package app.devsettings

import android.view.View

/**
 * Click listeners of the locale and current-id texts of the developer card: the taps do nothing.
 */
internal class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

internal class NoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {}
}
