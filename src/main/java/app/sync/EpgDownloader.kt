/*
 * Downloads the EPG file at url into the app's files directory and then hands it to
 * importGzipFile. The loader is stopped first. The file name is taken from the URL's last path
 * segment and stored on the loader, and any existing file with that name is deleted before
 * writing. A download error reports IO_EXCEPTION or EXCEPTION and skips the import.
 */
package app.sync

import android.net.Uri
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

class EpgDownloader(private val epgManager: EpgLoader, private val url: String) {
    suspend fun download() {
        epgManager.stop()
        var length: Int
        val data = ByteArray(1024)

        try {
            val link = URL(url)
            val connection: URLConnection = link.openConnection()
            connection.connect()
            connection.contentLength
            val input: InputStream = BufferedInputStream(link.openStream(), 8192)
            input.use {

            val root = File(PurpleSDK.sdkContext!!.filesDir.absolutePath)
            if (!root.exists()) {
                root.mkdir()
            }

            // For example, a URL ending in /epg/guide.xml.gz yields guide.xml.gz; a URL with no
            // path segment leaves the name null.
            epgManager.setEpgFileName(Uri.parse(link.toString()).lastPathSegment?.let { File(it).name })
            val file = File("$root/${epgManager.getEpgFileName}")

            if (file.exists() && !file.isDirectory) {
                file.delete()
            }

            // After the delete above, exists() is false for a regular file, so the file is written
            // from the start rather than appended to.
            val output: OutputStream = FileOutputStream("${root.absolutePath}/${epgManager.getEpgFileName}", file.exists())
            output.use {
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while (input.read(data).also { length = it } != -1) {
                output.write(data, 0, length)
            }

            output.flush()
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            epgManager.notifyState(if (e is IOException) EpgStatus.IO_EXCEPTION else EpgStatus.EXCEPTION)
            return
        }

        val root = File(PurpleSDK.sdkContext!!.filesDir.absolutePath)
        if (!root.exists()) {
            root.mkdir()
        }

        val file = File("${root}/${epgManager.getEpgFileName}")
        // The import runs only when the download left a regular file under the stored name.
        if (file.exists() && !file.isDirectory) {
            epgManager.importGzipFile(file, root.absolutePath, epgManager.getEpgFileName.orEmpty())
        }
    }
}
