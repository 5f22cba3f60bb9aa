package wallpaper.list

/**
 * A stack of opened wallpaper list pages whose listeners are told
 * of each push and pop.
 */
interface WallpaperStack {

    interface StackListener {
        /**
         * cleanPage is the page covered by a push, or null on the first push, or the page removed
         * by a pop.
         */
        fun onStackChanged(
            cleanPage: WallpaperListPage?,
            operation: StackOperation
        )
    }

    enum class StackOperation {
        PUSH,
        POP
    }

    fun addListener(listener: StackListener)

    fun removeListener(listener: StackListener)

    fun push(page: WallpaperListPage)

    fun peek(): WallpaperListPage?

    fun pop()

}
