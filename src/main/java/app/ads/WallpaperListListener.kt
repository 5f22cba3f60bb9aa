/*
 * Treats every wallpaper stack change except POP as a page visit, advancing the owner's page
 * counter and showing the review prompt whenever the advance returns 0.
 */
package app.ads

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack
import wallpaper.list.WallpaperStack.StackOperation

internal class WallpaperListListener(private val owner: ReviewPromptManager) : WallpaperStack.StackListener {

    override fun onStackChanged(page: WallpaperListPage?, operation: StackOperation) {
        if (operation == StackOperation.POP) {
            return
        }

        if (owner.advancePageCounter() == 0) {
            owner.showPrompt()
        }
    }
}
