package files.download

import androidx.annotation.WorkerThread
import com.ralvalor.sdk.fileskit.FileKitException
import java.io.File

/**
 * Resolves file ids to download URLs and streams them into files; both calls block and belong on a
 * worker thread.
 */
interface FileDownloader {
    /**
     * Fetch the URL for a specific file id.
     *
     * @param fileId Id of the file which url will be retrieved.
     * @return Non-null url to the file download entry point.
     * @throws FileKitException Failed operation.
     */
    @WorkerThread
    @Throws(FileKitException::class)
    fun fetchFileUrl(fileId: String): String

    /**
     * Downloads a content from the given [url] into the file.
     *
     * The [outputFile] must already exist.
     *
     * Important: This operation is blocking and can be long.
     * This method should be invoked on a background thread.
     */
    @WorkerThread
    fun downloadTo(outputFile: File, url: String): Boolean
}
