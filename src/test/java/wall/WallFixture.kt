/*
 * Holds one test's wallpaper stack: the catalog read from app assets, a wallpaper repository with
 * nothing locked, a local file server for those assets, and the FileDownloadManager of a freshly
 * installed ServiceContainer. download() drives that manager to an end state by idling the main
 * looper. close() must be called to stop the server.
 */
package wall

import android.app.Application
import android.os.Looper
import app.context.BaseConfig
import app.di3.DownloadState
import app.di3.ServiceContainer
import app.download.FileDownloadManager
import app.wallpaper.source.AssetWallpaperSource
import app.wallpapers.fat.WallpapersFatRepositoryImpl
import data.wallpaper.WallpaperRepositoryImpl
import filekitstub.FileServiceStub
import org.robolectric.Shadows.shadowOf
import wallpaper4.WallpaperUnlocks

/**
 * The shipped catalog behind the wallpaper repository, and the file service stand-in on loopback
 * behind the app's FileDownloadManager.
 */
class WallFixture(val app: Application) {
    val fat = WallpapersFatRepositoryImpl(AssetWallpaperSource(app))
    /**
     * NothingLocked stands for the unlock source, so the repository sees no unlocked names and no
     * current id.
     */
    val repository = WallpaperRepositoryImpl(NothingLocked, fat)
    val server = FileServiceStub.startForAssets(app)
    val files: FileDownloadManager

    /**
     * ServiceContainer.instance is replaced before executorLazy is read, so the file manager comes
     * from this fixture's container. Every fixture overwrites the global one.
     */
    init {
        ServiceContainer.instance = ServiceContainer(BaseConfig(app, "test"))
        files = ServiceContainer.instance!!.executorLazy.value
        repository.initialize()
    }

    /** Starts the download of [fileId] and waits for it on the main looper. */
    fun download(fileId: String): DownloadState {
        files.download(fileId)
        // Up to 200 rounds, about 4 seconds, idling first and then sleeping 20 ms. Idling first
        // lets a state posted to the main thread show before the check. After the last round the
        // state is returned as is, which can still be DOWNLOADING.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (files.getState(fileId) != DownloadState.DOWNLOADING) return files.getState(fileId)
            Thread.sleep(20)
        }
        return files.getState(fileId)
    }

    fun close() = server.stop()

    /**
     * An unlock source with no listeners, no current id and no names; reset and initialize do
     * nothing.
     */
    private object NothingLocked : WallpaperUnlocks {
        override fun addListener(listener: WallpaperUnlocks.WallpaperUnlocksListener) {}
        override fun removeListener(listener: WallpaperUnlocks.WallpaperUnlocksListener) {}
        override fun getCurrentId(): String? = null
        override fun markCurrentAsDisplayed() {}
        override fun getAllNames() = ArrayList<String>()
        override fun initialize() {}
        override fun reset() {}
    }
}
