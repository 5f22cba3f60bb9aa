// Stand-in for the file service that files.download.FileKitClient calls (POST /files/batch, then
// GET of the returned url), which can't be had: a small HTTP server on loopback that serves tiny
// placeholder files, made here in code, for every file id of the catalogs it is given.
package filekitstub

import android.content.Context
import files.download.FileKitClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread

class FileServiceStub(catalogJsons: List<String>, extraFiles: Map<String, String> = emptyMap()) {

    /** File id -> kind (mp4, jpg, webp, zip, mp3), read from the catalogs' "..._file_id" keys. */
    val files = HashMap<String, String>()
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val baseUrl = "http://127.0.0.1:${server.localPort}"

    init {
        catalogJsons.forEach { collect(JSONObject(it)) }
        files.putAll(extraFiles)
    }

    /** Serves in the background and points FileKitClient at this server. */
    fun start(): FileServiceStub {
        System.setProperty(FileKitClient.BASE_URL_SETTING, baseUrl)
        thread(isDaemon = true, name = "file-service-stub") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
        return this
    }

    fun stop() {
        System.clearProperty(FileKitClient.BASE_URL_SETTING)
        server.close()
    }

    private fun collect(value: Any?, key: String = "") {
        when (value) {
            is JSONObject -> value.keys().forEach { collect(value.get(it), it) }
            is JSONArray -> for (i in 0 until value.length()) collect(value.get(i), key)
            is String -> if (key.endsWith("file_id")) files[value] = kindOf(key)
        }
    }

    private fun kindOf(key: String) = when {
        key.contains("zip") -> "zip"
        key.contains("mp4") -> "mp4"
        key.contains("mp3") -> "mp3"
        key.contains("webp") -> "webp"
        else -> "jpg"
    }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val requestLine = readLine(input) ?: return
        var length = 0
        while (true) {
            val header = readLine(input) ?: return
            if (header.isEmpty()) break
            if (header.lowercase().startsWith("content-length:")) length = header.substringAfter(':').trim().toInt()
        }
        val body = ByteArray(length).also { var read = 0; while (read < length) read += input.read(it, read, length - read) }
        val (method, path) = requestLine.split(" ").let { it[0] to it[1] }
        val (status, content) = when {
            method == "POST" && path == "/files/batch" -> {
                val ids = JSONObject(String(body)).getJSONArray("ids")
                val answer = JSONArray()
                for (i in 0 until ids.length()) {
                    val id = ids.getString(i)
                    if (files.containsKey(id)) answer.put(JSONObject().put("url", "$baseUrl/files/$id"))
                }
                200 to answer.toString().toByteArray()
            }
            method == "GET" && path.startsWith("/files/") && files.containsKey(path.removePrefix("/files/")) ->
                200 to placeholder(files.getValue(path.removePrefix("/files/")))
            else -> 404 to ByteArray(0)
        }
        val out = socket.getOutputStream()
        out.write("HTTP/1.1 $status ${if (status == 200) "OK" else "Not Found"}\r\nContent-Length: ${content.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(content)
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    companion object {
        /** A 1x1 lossless WebP. */
        val WEBP: ByteArray = Base64.getDecoder().decode("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==")

        /** A 1x1 JPEG. */
        val JPG: ByteArray by lazy {
            ByteArrayOutputStream().also {
                javax.imageio.ImageIO.write(java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
            }.toByteArray()
        }

        /** An mp4 box header only (ftyp), enough to be told apart from other files. */
        val MP4: ByteArray = byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray()

        /** One silent MPEG-1 layer III frame (128 kbit/s, 44.1 kHz). */
        val MP3: ByteArray = byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64) + ByteArray(413)

        /** A parallax package: metadata.json plus one webp per layer. */
        fun parallaxZip(): ByteArray {
            val layers = JSONArray()
            val bytes = ByteArrayOutputStream()
            ZipOutputStream(bytes).use { zip ->
                listOf("back", "middle", "front").forEachIndexed { index, name ->
                    layers.put(JSONObject().put("name", name).put("speed", 0.5 * (index + 1))
                        .put("percent_offset_x", 0.1).put("percent_offset_y", 0.05).put("layer_index", index))
                    zip.putNextEntry(ZipEntry("$name.webp")); zip.write(WEBP); zip.closeEntry()
                }
                zip.putNextEntry(ZipEntry("metadata.json"))
                zip.write(JSONObject().put("ratio", 0.5625).put("layers", layers).toString().toByteArray())
                zip.closeEntry()
            }
            return bytes.toByteArray()
        }

        fun placeholder(kind: String): ByteArray = when (kind) {
            "zip" -> parallaxZip()
            "mp4" -> MP4
            "mp3" -> MP3
            "webp" -> WEBP
            else -> JPG
        }

        /**
         * Starts a server for the catalogs shipped in the app's assets (wallpapers and ringtones);
         * [extraFiles] adds ids named elsewhere (e.g. the remote-config audio background, as "mp3").
         */
        fun startForAssets(context: Context, extraFiles: Map<String, String> = emptyMap()): FileServiceStub {
            val catalogs = listOf("wallpapers_fat.json", "ringtones_fat.json").mapNotNull { name ->
                try { context.assets.open(name).bufferedReader().use { it.readText() } } catch (e: Exception) { null }
            }
            return FileServiceStub(catalogs, extraFiles).start()
        }
    }
}
