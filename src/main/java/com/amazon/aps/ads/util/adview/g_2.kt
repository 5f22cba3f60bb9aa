package com.amazon.aps.ads.util.adview

import android.webkit.ValueCallback
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.mediation.q_2
import com.applovin.impl.sdk.a.b_2
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import app.download.FileDownloadManager
import app.download.FileDownloadTask
import kotlin.jvm.internal.z_2
import app.parallax2.ParallaxRepositoryImpl
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class g_2(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Argument order differs from the primary constructor: the String becomes firstArg, the z_2
     * becomes secondArg, and kind is fixed to 3.
     */
    constructor(target: FileDownloadManager, secondArg: z_2<*>, firstArg: String) : this(target, firstArg, secondArg, 3)

    override fun run() {
        // Casts depend on kind matching how the instance was built; a mismatch throws
        // ClassCastException here.
        when (kind) {
            0 -> {
                h_2.d(target as h_2, firstArg as String, secondArg as ValueCallback<String>)
            }
            1 -> {
                MaxAdViewImpl.k(
                    target as MaxAdViewImpl,
                    firstArg as a_2.a_3,
                    secondArg as com.applovin.impl.mediation.d_2.a_2,
                )
            }
            2 -> {
                b_2.a(target as b_2, firstArg as String, secondArg as Runnable)
            }
            3 -> {
                FileDownloadTask.notifyDownloadFailed(target as FileDownloadManager, secondArg as z_2<*>, firstArg as String)
            }
            4 -> {
                // Unzip the downloaded archive, mark it as completed and post the loaded result
                val repository = target as ParallaxRepositoryImpl
                val wallpaperId = firstArg as String
                val fileId = secondArg as String
                val targetDir = File(repository.downloadedDir, fileId).getAbsolutePath()
                File(targetDir).mkdirs()
                val resolvedFile = repository.filesManager.resolvePath(fileId)
                val dest = File(targetDir)
                val destPath = dest.getCanonicalPath()
                ZipInputStream(BufferedInputStream(FileInputStream(resolvedFile))).use { zipIn ->
                    val buffer = ByteArray(8192)
                    var entry = zipIn.getNextEntry()
                    while (entry != null) {
                        val entryFile = File(dest, entry.getName())
                        val entryPath = entryFile.getCanonicalPath()
                        // The separator is appended so a sibling such as "dest2" does not pass as
                        // being inside "dest"; canonical paths resolve "../" entries and links
                        // before the comparison.
                        if (entryPath != destPath && !entryPath.startsWith(destPath + File.separator)) {
                            throw IOException("Entry is outside of the target dir: " + entry.getName())
                        }
                        val entryDir = if (entry.isDirectory) entryFile else entryFile.getParentFile()
                        // mkdirs() returns false when the directory already exists, so isDirectory
                        // is checked first to avoid a false failure.
                        if (!entryDir.isDirectory && !entryDir.mkdirs()) {
                            throw FileNotFoundException("Failed to ensure directory: " + entryDir.getAbsolutePath())
                        }
                        if (!entry.isDirectory) {
                            FileOutputStream(entryFile).use { out ->
                                var read = zipIn.read(buffer)
                                while (read != -1) {
                                    out.write(buffer, 0, read)
                                    read = zipIn.read(buffer)
                                }
                            }
                            val time = entry.getTime()
                            // getTime() returns -1 when the entry has no timestamp, so only
                            // positive times are applied.
                            if (time > 0) {
                                entryFile.setLastModified(time)
                            }
                        }
                        entry = zipIn.getNextEntry()
                    }
                }
                val resolvedPath = repository.resolveFileId(wallpaperId)
                val unzipDir = File(repository.downloadedDir, resolvedPath)
                // The marker is only reached after every entry is extracted without throwing, so a
                // failed unzip leaves no marker.
                val markerFile = File(unzipDir.getAbsolutePath(), "unzip_completed.txt")
                val markerParent = markerFile.getParentFile()!!
                markerParent.mkdirs()
                try {
                    // createNewFile() returns false rather than throwing when the marker already
                    // exists; only I/O errors are wrapped.
                    markerFile.createNewFile()
                } catch (e: IOException) {
                    throw IllegalStateException("Failed to create file at path: " + markerFile.getAbsoluteFile(), e)
                }
                val metadata = repository.metadataReader.read(targetDir)
                val completionRunnable = q_2(metadata, repository, wallpaperId, 6)
                // The loaded metadata reaches callers only through this post, after the marker
                // exists.
                repository.mainThreadPost.post(completionRunnable)
            }
            5 -> {
                WebView.a(target as WebView, firstArg as String, secondArg as ValueCallback<String>)
            }
            else -> {
                // Any kind outside 0–5 ends up here.
                `DefaultAdLoader$fetchAdMetadata$1`.a(target as DefaultAdLoader, firstArg as Placement, secondArg as Response<*>)
            }
        }
    }
}
