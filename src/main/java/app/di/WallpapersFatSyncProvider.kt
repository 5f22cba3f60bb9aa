package app.di

import app.wallpapers.fat.WallpapersFatSync

/**
 * New sync object per call, backed by the shared lazily created localized strings.
 */
object WallpapersFatSyncProvider : () -> WallpapersFatSync {
    override fun invoke(): WallpapersFatSync = WallpapersFatSync(AppGraph.current.localizedStrings.value)
}
