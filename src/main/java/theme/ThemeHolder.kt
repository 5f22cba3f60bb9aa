/*
 * A ThemeProvider that always returns the Theme given at construction.
 */
package theme

import dislike.Theme

class ThemeHolder(private val theme: Theme) : ThemeProvider {
    override fun getTheme(): Theme {
        return theme
    }
}
