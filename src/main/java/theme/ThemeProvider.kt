/*
 * Abstraction for anything that can hand out a Theme.
 */
package theme

import dislike.Theme

interface ThemeProvider {
    fun getTheme(): Theme
}
