/*
 * Exercises the ringtone catalog, the preview player and the ringtone setter against files in a
 * folder under filesDir. FolderFiles reports a file as downloaded once the test writes it, and
 * TestRemoteConfig names the catalog file. MediaFilesProvider is registered under the media
 * authority and backs each inserted media entry with a temp file, so tests can compare the written
 * bytes. Write-settings permission is switched through the AppOpsManager shadow, which decides
 * whether the sound is set or the settings screen opens.
 */
package ringtone

import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import app.assets.text.AssetTextReader
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.remoteconfig.RemoteConfig
import app.ringtone3.CategorySelection
import app.ringtone3.RingtoneSelectionStoreImpl
import app.ringtones2.RingtoneRepositoryImpl
import app.ringtones2.RingtonesFatJsonParser
import app.settings.system.SystemSettingsManager
import app.storage.StoragePermissionGate
import app.strings.LocalizedStrings
import media.player.ExoMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ringtone.file.MediaStoreFileWriter
import ringtone.file.RingtoneSetType
import ringtone.file.RingtoneSetterImpl
import java.io.File

/** Files by id in a folder; a file that exists is DOWNLOADED. */
class FolderFiles(private val dir: File) : AssetDownloader {
    /**
     * Records each download request; download itself writes nothing, so a requested file stays
     * NOT_DOWNLOADED until a test writes it.
     */
    val requested = mutableListOf<String>()
    override fun getState(filePath: String) =
        if (File(dir, filePath).exists()) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED
    override fun resolvePath(filePath: String): String = File(dir, filePath).absolutePath
    override fun download(filePath: String) { requested += filePath }
    /**
     * Listeners are dropped, so none of them ever hears of a finished download.
     */
    override fun addListener(listener: AssetDownloader.DownloadListener) {}
    override fun removeListener(listener: AssetDownloader.DownloadListener) {}
}

/** Remote config already initialized, with the given audio background file ids. */
internal class TestRemoteConfig(private val audioIds: List<String> = emptyList()) : RemoteConfig {
    override fun getAdIntervalSeconds() = 0L
    override fun getAppUpdateConfig() = 0
    /**
     * Returns a fresh ArrayList on each call, so a caller changing it does not alter audioIds.
     */
    override fun getAudioBackgroundFileIds() = ArrayList(audioIds)
    /**
     * Reported as initialized from the start; initialize does nothing.
     */
    override fun isInitialized() = true
    override fun getRingtoneCatalogFileId() = "catalog"
    override fun getWallpaperCatalogFileId() = ""
    override fun addListener(listener: RemoteConfig.Listener) {}
    override fun initialize() {}
    override fun removeListener(listener: app.audiodownload.AudioBackgroundListener) {}
}

/** Stands in for the media provider: each insert gets a file of its own. */
class MediaFilesProvider : ContentProvider() {
    val files = mutableMapOf<Uri, File>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, "${files.size + 1}").also { files[it] = File.createTempFile("media", ".mp3") }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files.getValue(uri), ParcelFileDescriptor.parseMode(mode))
    /**
     * Update reports one changed row without storing the values; query returns null.
     */
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/**
 * File ids used by the thunder and campfire ringtones; download writes a file under these names.
 */
private const val THUNDER_FILE = "d5f2e3c4-7a6b-4c8d-8e9f-1a2b3c4d5e01"
private const val CAMPFIRE_FILE = "d5f2e3c4-7a6b-4c8d-8e9f-1a2b3c4d5e02"

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RingtoneJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Created when the test class is constructed so the tests can write downloads into it.
     */
    private val dir = File(app.filesDir, "mwm_files_kit").apply { mkdirs() }
    private val files = FolderFiles(dir)
    private val strings = object : LocalizedStrings {
        override fun localize(text: String) = text
        // Keys come back upper-cased, which is why the category name below reads in capitals.
        override fun resolveKey(key: String) = key.uppercase()
        override fun getString(resFriendlyName: Int) = ""
    }
    private val remoteConfig = TestRemoteConfig()
    private val repository = RingtoneRepositoryImpl(AssetTextReader(app.assets), files, remoteConfig, RingtonesFatJsonParser(strings))

    /**
     * Writes 64 bytes valued 0 to 63; the setter tests compare the media file with these bytes
     * exactly.
     */
    private fun download(fileId: String) = File(dir, fileId).writeBytes(ByteArray(64) { it.toByte() })

    private fun setter() = RingtoneSetterImpl(
        SystemSettingsManager(app), MediaStoreFileWriter(app.contentResolver), files,
        object : StoragePermissionGate {
            // Granted, so the setter never has to ask for storage access in these tests.
            override val isGranted = true
            override fun request() {}
            override fun notifyChanged() {}
        }, repository)

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package: MODE_ALLOWED lets the setter
     * write system sounds and MODE_ERRORED denies it.
     */
    private fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    @Test
    fun catalogListsEveryRingtoneAndACategoryNarrowsIt() {
        val selection = RingtoneSelectionStoreImpl()
        var changes = 0
        selection.addListener(object : app.ringtone3.RingtoneSelectionStore.SelectionListener {
            override fun onChanged() { changes++ }
        })
        // Ringtones come back in catalog order.
        assertEquals(listOf("thunder", "campfire", "water_drop", "katana"), repository.getRingtoneIds())

        selection.selection = CategorySelection("calm")

        // One assignment to selection notifies listeners exactly once.
        assertEquals(1, changes)
        assertEquals(listOf("campfire", "water_drop"),
            repository.getRingtoneIdsByCategory((selection.selection as CategorySelection).categoryId))
        assertEquals("RINGTONE_CATEGORY_CALM", repository.findCategory("calm").name)
        // In the catalog, katana carries a market availability of 2.
        assertEquals(2, repository.findRingtone("katana").ringtoneMarketAvailability)
    }

    @Test
    fun previewPlaysTheDownloadedFile() {
        val player = RingtonePlayerImpl(ExoMediaPlayer(app), files, repository)
        var sourceChanges = 0
        player.addListener(object : RingtonePlayer.PlayerListener {
            override fun onSourceChanged() { sourceChanges++ }
            override fun onPlaybackChanged() {}
        })
        download(THUNDER_FILE)

        player.play("thunder")

        assertEquals("thunder", player.getCurrentId())
        assertTrue(sourceChanges > 0)
        // Only thunder's file was written, so katana is not downloaded; playing it throws and the
        // current id stays on thunder.
        assertTrue(runCatching { player.play("katana") }.isFailure)
        assertEquals("thunder", player.getCurrentId())
    }

    @Test
    fun notificationSoundPointsAtTheWrittenFile() {
        // Registering under MediaStore.AUTHORITY sends the writer's inserts and file opens to this
        // provider, so media.files holds what was written.
        val media = Robolectric.setupContentProvider(MediaFilesProvider::class.java, MediaStore.AUTHORITY)
        writeSettings(AppOpsManager.MODE_ALLOWED)
        download(CAMPFIRE_FILE)

        assertTrue(setter().setRingtone("campfire", RingtoneSetType.NOTIFICATION))

        val uri = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION)
        // The notification sound's URI maps to a provider file whose bytes must match the
        // downloaded file.
        assertEquals(File(dir, CAMPFIRE_FILE).readBytes().toList(), media.files.getValue(uri).readBytes().toList())
        // Only the notification sound changes; the ringtone default points elsewhere.
        assertNotEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun withoutWriteSettingsTheSettingsScreenOpensAndNothingIsSet() {
        writeSettings(AppOpsManager.MODE_ERRORED)
        download(CAMPFIRE_FILE)
        // Captured before the call so the test can show that nothing changed.
        val before = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION)

        assertFalse(setter().setRingtone("campfire", RingtoneSetType.NOTIFICATION))

        // With write settings denied, the setter opens the system screen where the permission can
        // be granted.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertEquals(before, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION))
    }
}
