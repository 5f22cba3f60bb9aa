/*
 * Display operations the presenter calls; colors are resource ids, not ARGB values.
 */
package profilelink

import androidx.annotation.ColorRes

internal interface ProfileLinkView {

    fun openUrl(url: String)

    fun setTitleColor(@ColorRes colorRes: Int)

    fun setCardColor(@ColorRes colorRes: Int)

    fun setTitle(text: String)
}
