/*
 * Downloads an EPG XML feed over HTTP with OkHttp and streams it through an XmlPullParser into the
 * database, keeping only programmes whose start date appears in seenDates. parseEpg builds a POST
 * with form credentials or a plain GET, may retry once with credentials in the URL, deletes the
 * connection's stored EPG rows, and inserts parsed programmes in batches of 5000. notifyState
 * saves the programme count as refresh data for end states and forwards every status to the
 * callback on the main thread. Credentials and setDateFormat must be set before parseEpg runs, and
 * stop() ends a running parse through the shared volatile flag. The other entry points hand file
 * import and gzip work to helper classes on the IO dispatcher.
 */
package app.sync

import app.api2.DateUtils
import config.CodeModeConfigurations
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class EpgLoader(val database: PSDatabase, val psData: CodeModeConfigurations) :
    KoinComponent {
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings in this IO
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    /**
     * Holds date strings compared with dateFormat.format(startTime); a programme whose start date
     * is not listed here is not stored.
     */
    private val seenDates = ArrayList<String>()
    private var dateFormat: SimpleDateFormat? = null

    private var epgFileName: String? = null
    /**
     * Volatile so a stop() call from another thread is seen by the parse loop; parseEpg sets it to
     * true, and the loop runs only while it stays true.
     */
    @Volatile
    internal var stopped = false

    /**
     * parseEpg never resets this, so it accumulates across runs until resetProgrammeCount is
     * called.
     */
    private var programmeCount: Long = 0

    private var callback: EpgCallback? = null

    private var lastEpgTime: Long = -1
    private var username: String = ""
    private var password: String = ""
    /**
     * Buffers parsed programmes not yet written; parseEpg replaces it with a new list at the start
     * of each parse.
     */
    internal var pendingProgrammes = ArrayList<EPGModelDescription>()
    private val userAgentProvider: Lazy<UserAgentProvider> = inject()

    /**
     * Only the listed end states write a RefreshDataModel; RUNNING and any other status only reach
     * the callback.
     */
    internal suspend fun notifyState(status: EpgStatus) {

        when (status) {
            EpgStatus.COMPLETED,
            EpgStatus.FAILED,
            EpgStatus.XML_PULL_PARSER_EXCEPTION,
            EpgStatus.IO_EXCEPTION,
            EpgStatus.EXCEPTION,
            EpgStatus.FAILED_DATES_EMPTY,
            EpgStatus.FAILED_PARSING_EXCEPTION,
            EpgStatus.FAILED_STATUS_CODE,
            EpgStatus.FAILED_RESPONSE_NULL,
            EpgStatus.FAILED_URL_EMPTY -> {
                val refreshDataModel = RefreshDataModel()
                refreshDataModel.connectionId = psData.connectionInfoModel.uid
                refreshDataModel.streamType = PSStreamType.EPG
                // The Long count is narrowed to Int here.
                refreshDataModel.count = programmeCount.toInt()
                database.refreshDataDao().replaceRefreshData(refreshDataModel)
            }
            else -> {}
        }
        // The callback is read when the main-thread block runs, so a callback set after this call
        // can still receive the status.
        launchOnMain {
            callback?.onStateChanged(status)
        }
    }

    fun getUserAgentProvider(): UserAgentProvider {
        return userAgentProvider.value
    }

    /**
     * A code of 1 sends the credentials as a multipart POST; any other value issues a GET.
     */
    suspend fun parseEpg(urlOriginal: String, code: Int) {
        // Arms the loop flag; a stop() issued before this line is overwritten.
        stopped = true
        var url = urlOriginal
        var response: Response? = null
        var retryResponse: Response? = null
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            var builder = Request.Builder()
            when {
                // Any URL starting with "http" also matches "https"; everything else, including an
                // empty string, reports FAILED_URL_EMPTY.
                url.isNotEmpty() && url.startsWith("http") -> {
                    builder.url(url)
                    builder.addHeader("User-Agent", getUserAgentProvider().getUserAgentCode())

                    if (code == 1) {
                        val formBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("username", username)
                            .addFormDataPart("password", password)
                            .build()

                        builder.post(formBody)
                    } else {
                        builder.get()
                    }

                    val request = builder.build()
                    // Tries a spec limited to TLS 1.0 to 1.2 with six ECDHE suites first, then
                    // MODERN_TLS, and CLEARTEXT so plain http URLs can also connect.
                    val connectionSpecs = ArrayList<ConnectionSpec>()
                    connectionSpecs.add(
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .supportsTlsExtensions(true)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                            .cipherSuites(
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA
                            )
                            .build()
                    )
                    connectionSpecs.addAll(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                    // Delegates to the platform default hostname verifier, so certificate host
                    // checks behave as in HttpsURLConnection.
                    val clientBuilder = OkHttpClient.Builder().hostnameVerifier(HostnameVerifier { hostname: String, session: SSLSession ->
                        return@HostnameVerifier HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                    })
                        .connectionSpecs(connectionSpecs)
                        .connectTimeout(3.toLong(), TimeUnit.MINUTES)
                        .readTimeout(3.toLong(), TimeUnit.MINUTES)
                        .writeTimeout(3.toLong(), TimeUnit.MINUTES)

                    val client = clientBuilder.build()
                    val call = client.newCall(request)
                    response = call.execute()

                    // OkHttp leaves networkResponse null when a response comes only from cache,
                    // and that case is reported as FAILED_RESPONSE_NULL.
                    if (response.networkResponse != null && response.body != null) {
                        // Only 200 and 401 go on to parsing or the retry; any other code reports
                        // FAILED_STATUS_CODE.
                        if ((response.networkResponse?.code == 200) || (response.networkResponse?.code == 401)) {
                            var stream = response.body!!.byteStream()
                            // Retry as a plain GET with the credentials in the URL when unauthorized or the body is empty
                            if (response.networkResponse?.code == 401 || (stream.available() == 0 && (psData.connectionInfoModel.type != PSConnectionType.PLAYLIST && psData.connectionInfoModel.type != PSConnectionType.ONESTREAM))) {
                                // The retry reuses the same client and builder, switching the
                                // method from POST to GET and URL-encoding both credentials.
                                builder.url(url + "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                                builder.get()
                                retryResponse = client.newCall(builder.build()).execute()
                                stream = retryResponse.body!!.byteStream()
                            }
                            // The parser reads either the original body or the retry body,
                            // whichever was assigned last.
                            parser.setInput(stream, "UTF-8")
                            var eventType = parser.eventType
                            var description: EPGModelDescription? = null
                            var title = ""
                            pendingProgrammes = ArrayList()
                            val connectionId = psData.connectionInfoModel.uid
                            // The stored rows are deleted before parsing starts, so a failure
                            // mid-stream leaves only the batches already inserted.
                            database.epgDao().deleteAllByConnectionId(connectionId)
                            notifyState(EpgStatus.RUNNING)

                            // The value 1 is XmlPullParser.END_DOCUMENT, so the loop ends at the
                            // end of the document or once stop() clears the flag.
                            while (!(eventType == 1 || !stopped)) {
                                // name is null for TEXT events, which is why each tag comparison
                                // checks for null.
                                val tagName = parser.name
                                when (eventType) {
                                    XmlPullParser.START_TAG -> {
                                        // Each programme start tag creates a new record, and its
                                        // start and stop attributes are parsed into milliseconds
                                        // by DateUtils.
                                        if (tagName != null && tagName.equals("programme", ignoreCase = true)) {
                                            description = EPGModelDescription()
                                            description.connectionId = psData.connectionInfoModel.uid
                                            description.startTime = DateUtils.parseCompactDateToMillis(
                                                parser.getAttributeValue(null, "start")
                                            )
                                            description.endTime = DateUtils.parseCompactDateToMillis(
                                                parser.getAttributeValue(null, "stop")
                                            )
                                            description.programmeDate =
                                                DateUtils.formatLongDate(description.startTime)
                                            description.epgChannelId = parser.getAttributeValue(null, "channel")
                                        }
                                    }

                                    // title keeps the most recent text event, and the next title
                                    // or desc end tag assigns it to the current record.
                                    XmlPullParser.TEXT -> title = parser.text
                                    XmlPullParser.END_TAG ->  if (tagName != null && tagName.equals("programme", ignoreCase = true)) {
                                        if (description != null) {
                                            // For example, if the previous programme on the same
                                            // channel ends at 10:00 and this one starts at 10:30,
                                            // the count grows by one for the gap as well as by one
                                            // if this programme is kept.
                                            if (pendingProgrammes.size > 0) {
                                                val prevDescription = pendingProgrammes[pendingProgrammes.size - 1]
                                                if ((prevDescription.epgChannelId == description.epgChannelId) &&
                                                    (prevDescription.endTime != description.startTime)
                                                ) {
                                                    programmeCount++
                                                }
                                            }
                                            // dateFormat must have been set, or this throws and
                                            // the parse ends with EXCEPTION; description is
                                            // cleared only when the programme is kept.
                                            if (seenDates.contains(dateFormat!!.format(description.startTime))) {
                                                ++programmeCount
                                                pendingProgrammes.add(description)
                                                description = null
                                            }
                                            // Write to the database in batches
                                            if (pendingProgrammes.size >= 5000) {
                                                database.epgDao().insert(pendingProgrammes)
                                                pendingProgrammes.clear()
                                            }
                                        }
                                    } else if (tagName != null && tagName.equals("title", ignoreCase = true)) {
                                        if (description != null) {
                                            description.programmeTitle = title
                                            description.programmeTitle = title
                                        }
                                    } else if (tagName != null && tagName.equals("desc", ignoreCase = true)) {
                                        if (description != null) {
                                            description.programmeDesc = title
                                        }
                                    }
                                }
                                eventType = parser.next()
                            }
                            // Flushes the last partial batch, which also runs when stop() ended
                            // the loop early.
                            if (pendingProgrammes.isNotEmpty()) {
                                database.epgDao().insert(pendingProgrammes)
                            }
                            pendingProgrammes.clear()
                            // COMPLETED is reported after a full parse and also after one cut
                            // short by stop().
                            notifyState(EpgStatus.COMPLETED)
                        } else {
                            notifyState(EpgStatus.FAILED_STATUS_CODE)
                        }
                    } else {
                        notifyState(EpgStatus.FAILED_RESPONSE_NULL)
                    }
                }

                else -> {
                    notifyState(EpgStatus.FAILED_URL_EMPTY)
                }
            }
        } catch (ex: XmlPullParserException) {
            ex.printStackTrace()
            notifyState(EpgStatus.XML_PULL_PARSER_EXCEPTION)
        } catch (ex: IOException) {
            ex.printStackTrace()
            notifyState(EpgStatus.IO_EXCEPTION)
        } catch (ex: Exception) {
            ex.printStackTrace()
            notifyState(EpgStatus.EXCEPTION)
        } finally {
            // Closing both responses releases their connections and bodies on every path,
            // including failures.
            retryResponse?.close()
            response?.close()
        }
    }

   /**
    * Forwards url and code to parseEpg.
    */
   suspend fun loadEpg(url: String, code: Int, epgCode: Int) {
        return parseEpg(url, code)
    }

    /**
     * Runs EpgDownloader's download with this loader on the IO dispatcher and suspends until it
     * returns.
     */
    suspend fun loadAvailableDates(url: String) {
        return withContext(Dispatchers.IO) {
            EpgDownloader(this@EpgLoader, url).download()
        }
    }

   /**
    * Runs an EpgXmlImporter for the file with this loader on the IO dispatcher.
    */
   suspend fun importFile(file: File) {
        return withContext(Dispatchers.IO) {
            EpgXmlImporter(this@EpgLoader, file).run()
        }
    }

    /**
     * Constructs a DecompressFileJob for the file, target folder and name on the IO dispatcher.
     */
    suspend fun importGzipFile(file: File, folder: String, fileName: String) {
        return withContext(Dispatchers.IO) {
            DecompressFileJob(this@EpgLoader, file, folder, fileName)
        }
    }

    /**
     * Copies the decompressed bytes of inputPath to outputPath in 1024-byte chunks on the calling
     * thread.
     */
    fun decompressGzip(inputPath: String?, outputPath: String?) {
        val inputStream = FileInputStream(inputPath)
        var gzipInputStream: GZIPInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            gzipInputStream = GZIPInputStream(inputStream)
            outputStream = FileOutputStream(outputPath)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at the end of the stream, which ends the copy loop.
            while (gzipInputStream.read(buffer).also { bytesRead = it } > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }
        } finally {
            // The streams close in reverse order of opening; if GZIPInputStream fails on a bad
            // header, only the file input stream is still open and gets closed.
            outputStream?.close()
            gzipInputStream?.close()
            inputStream.close()
        }
    }

    fun stop() {
        // Clearing the flag makes the parse loop exit before the next event; buffered programmes
        // are still inserted afterwards.
        stopped = false
    }

    fun resetProgrammeCount() {
        programmeCount = 0
    }

    fun setCallback(callback: EpgCallback) {
        this.callback = callback
    }

    /**
     * These getters return the live objects, so callers can change seenDates directly.
     */
    val getSeenDates: ArrayList<String> get() = seenDates
    val getDateFormat: SimpleDateFormat? get() = dateFormat
    val getPsData: CodeModeConfigurations get() = psData
    val getEpgFileName: String? get() = epgFileName

    fun setDateFormat(format: SimpleDateFormat) {
        dateFormat = format
    }

    fun getLastEpgTime(): Long = lastEpgTime

    fun setLastEpgTime(time: Long) {
        lastEpgTime = time
    }

    fun setUsername(name: String) {
        username = name
    }

    fun setPassword(word: String) {
        password = word
    }

    fun setEpgFileName(fileName: String?) {
        epgFileName = fileName
    }
}
