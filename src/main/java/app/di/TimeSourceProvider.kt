package app.di

import visibility.VisibleStateImpl

/**
 * Whether the home clock shows over the current wallpaper; the info button toggles it.
 */
object TimeSourceProvider : () -> VisibleStateImpl {
    override fun invoke(): VisibleStateImpl = VisibleStateImpl()
}
