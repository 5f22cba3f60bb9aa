/*
 * Keeps the stack of open wallpaper list pages. Whenever a new top page appears, it points the
 * shared Unity and video view managers at that page's current content, then tells listeners. A
 * push reports the page previously on top, so a null cleanPage means the stack was empty; a pop
 * reports the removed page. Watcher content and standard wallpapers go to the video view, and
 * Unity sources go to the Unity view.
 */
package wallpaper.list

import app.valnelia.UnityWallpaperManager
import app.unity.wallpaper.WallpaperUnityType
import app.video.VideoViewManager
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import java.util.EmptyStackException
import java.util.Stack
import content.StandardWallpaper
import content.UnityWallpaperSource

class WallpaperStackImpl(
    private val valmeVelRepository: ValmeVelRepository,
    private val mainActivityUnityViewManager: UnityWallpaperManager,
    private val mainActivityVideoViewManager: VideoViewManager,
    private val wallpaperRepository: WallpaperRepository
) : WallpaperStack {

    private val stack = Stack<WallpaperListPage>()
    private val listeners = mutableListOf<WallpaperStack.StackListener>()

    override fun addListener(listener: WallpaperStack.StackListener) {
        // Duplicates are ignored, so a listener added twice is still notified once per change.
        if (listeners.contains(listener)) return
        listeners += listener
    }

    override fun removeListener(listener: WallpaperStack.StackListener) {
        listeners -= listener
    }

    override fun push(page: WallpaperListPage) {
        // The content routed is the id at the page's index; for example, index 1 of [a, b, c]
        // routes b, and WallpaperListPage guarantees the index is below the list size.
        val contentId = page.contentIds[page.index]
        val previousPage: WallpaperListPage? = try {
            stack.peek()
        } catch (e: EmptyStackException) {
            null
        }

        // Pushed before the views switch and listeners run, so a listener calling peek sees the
        // new page.
        stack.push(page)

        val hasWatcher = valmeVelRepository.hasWatcher(contentId)
        if (hasWatcher) {
            // Battery watcher content is shown in the video view
            mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
            mainActivityVideoViewManager.contentId = contentId
        } else {
            // Check if it is video or Unity wallpaper
            val wallpaper = wallpaperRepository.getWallpaper(contentId)
            // Any other result leaves both view managers as they were, while listeners are still
            // notified.
            when (wallpaper) {
                is UnityWallpaperSource -> {
                    mainActivityUnityViewManager.setWallpaperType(wallpaper.wallpaperUnityType)
                    mainActivityVideoViewManager.contentId = null
                }
                is StandardWallpaper -> {
                    // Video
                    mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                    mainActivityVideoViewManager.contentId = contentId
                }
                else -> {
                    // nothing
                }
            }
        }

        // Listeners run synchronously on the caller's thread, in the order they were added.
        listeners.forEach {
            it.onStackChanged(
                cleanPage = previousPage,
                operation = WallpaperStack.StackOperation.PUSH
            )
        }
    }

    override fun peek(): WallpaperListPage? {
        return when (stack.empty()) {
            true -> {
                null
            }
            false -> {
                stack.peek()
            }
        }
    }

    override fun pop() {
        // Popping an empty stack does nothing and notifies no one.
        if (stack.empty()) {
            return
        }

        val pagePop = stack.pop()

        // Check new peek
        val peek = peek()
        // When the last page is popped, the view managers keep their previous content, yet
        // listeners are still notified with the removed page.
        if (peek != null) {

            // Uses the same routing as push, so returning to a page restores the content at its
            // saved index.
            val contentId = peek.contentIds[peek.index]

            val hasWatcher = valmeVelRepository.hasWatcher(contentId)
            if (hasWatcher) {
                // Battery watcher content is shown in the video view
                mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                mainActivityVideoViewManager.contentId = contentId
            } else {
                // Check if it is video or Unity wallpaper
                val wallpaper = wallpaperRepository.getWallpaper(contentId)
                when (wallpaper) {
                    is UnityWallpaperSource -> {
                        mainActivityUnityViewManager.setWallpaperType(wallpaper.wallpaperUnityType)
                        mainActivityVideoViewManager.contentId = null
                    }
                    is StandardWallpaper -> {
                        // Video
                        mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                        mainActivityVideoViewManager.contentId = contentId
                    }
                    else -> {
                        // nothing
                    }
                }
            }
        }

        listeners.forEach {
            it.onStackChanged(
                cleanPage = pagePop,
                operation = WallpaperStack.StackOperation.POP
            )
        }
    }

}
