/*
 * Lazy factory for ThemePreviewView's attach listener. In edit mode it returns NoOpUserAction;
 * otherwise it returns a ThemeAttachHandler that combines a ThemeColorBinder over the view with
 * the theme provider from AppGraph.
 */
package themepreview

import app.di.AppGraph
import app.theme.selection.ThemeResourcesProvider

class UserActionProvider(
    private val view: ThemePreviewView
) : () -> Any {

    override fun invoke(): Any {
        if (view.isInEditMode) {
            return NoOpUserAction()
        }

        val colorTarget = ThemeColorBinder(view)
        // `!!` throws if AppGraph.current is null on first attach, and the cast throws if the
        // graph holds another type.
        val themeManager = AppGraph.current!!.themeResourcesProvider.value as ThemeResourcesProvider

        return ThemeAttachHandler(
            colorTarget = colorTarget,
            themeManager = themeManager
        )
    }
}
