package com.dorvobex.purplesdk.sdkcore

import streaming.UrlRequest

import analytics.CountlyRequest

import network.ServerApiHelper

import app.api2.StringUtils

import app.download.DownloadManager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri

import com.dorvobex.imdbscrapper.PScrapper
import com.dorvobex.purplesdk.sdkcore.manager.AIContentManager
import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkcore.manager.RecordingManager
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.Episodes
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitleItem
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitlesUrl
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.PSCountryModel
import com.dorvobex.purplesdk.sdkmodels.PSDKDownloadConfiguration
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannelForSc
import com.dorvobex.purplesdk.sdknums.PSCodeModeConfigurations
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMMParentalControlRequest
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudLoginRequest
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudPlaylistRequest
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests.PUDeviceRequest
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests.PULoginRequest
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests.PUPlaylistRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSAuthRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSCodeModeConfigurationsRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSConfigRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSDbRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSDeviceCodeRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSFetchDataRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSLoginRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSParseDataRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSSwitchPlaylistRequest
import com.dorvobex.purplesdk.sdkrequest.requests.PSVpnRequest

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func

import java.io.File
import java.net.NetworkInterface
import java.security.Security

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.conscrypt.Conscrypt

import org.koin.java.KoinJavaComponent.getKoin
import org.koin.java.KoinJavaComponent.inject

/**
 * PurpleSDK class
 */
class PurpleSDK {
    /**
     * All state lives in this companion, so it is shared by the whole process. initialize must run
     * once from the Application before any method that calls ensureInitialization.
     */
    companion object {
        /**
         * Only the Application passed to initialize is ever stored here. It lives as long as the
         * process, so holding it statically does not keep an Activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        internal var sdkContext: Context? = null

        /**
         * These three, together with sdkContext, are assigned only in initialize.
         * ensureInitialization treats any of the four still being null as "not initialized".
         */
        private var dbRequest: PSDbRequest? = null
        private var urlRequest: UrlRequest? = null
        private var countlyRequest: CountlyRequest? = null

        /**
         * The database is resolved from Koin on first access, which is the
         * CloudRecordingDownloadManager setup inside initialize. Koin must already hold a
         * PSDatabase definition by then.
         */
        private val psDatabase by lazy {
            getPSDatabase()
        }

        fun ensureInitialization() {
            // Every guarded entry point calls this first, so a call made before initialize fails
            // fast with IllegalStateException rather than a NullPointerException deeper in. It
            // does not verify that initialize finished, only that these four fields were assigned.
            if (sdkContext == null || dbRequest == null || urlRequest == null || countlyRequest == null) {
                throw IllegalStateException("Make sure to initialize PurpleSDK in Application class")
            }
        }
        /**
         * Returns database which is apply in SDK
         */
        fun getPSDatabase(): PSDatabase {
            // Each call asks Koin again. getKoin throws IllegalStateException if Koin has not been
            // started.
            return getKoin().get()
        }
        /**
         * Clear all data from Shared Preference
         */
        fun clearPref() {
            ensureInitialization()
            // The !! relies on ensureInitialization having just confirmed dbRequest is non-null.
            // The same pattern holds in every method below that dereferences dbRequest or
            // urlRequest.
            dbRequest!!.clearPref()
        }
        /**
         * Clear data from Shared Preference with specific Pref key
         */
        fun clearPrefWithKey(key: PSPrefConst) {
            ensureInitialization()
            dbRequest!!.clearPrefWithKey(key)
        }

        /**
         * Set only from initialize. It stays false until then, and the base URLs are stored in
         * initialize only when this is true.
         */
        private var cloudSyncOn: Boolean = false

        fun isCloudSyncOn(): Boolean {
            return cloudSyncOn
        }
        /**
         * It returns purchased status
         */
        fun isPurchased(): Boolean {
            return PSPrefs.purchasedStatus
        }

        /**
         * Set only from initialize and false before it. When false, initialize leaves
         * recordingBaseUrl empty.
         */
        private var isRecordingOn: Boolean = false

        fun isRecordingOn(): Boolean {
            return isRecordingOn
        }

        /**
         * Set only from initialize and false before it.
         */
        private var appInDevMode: Boolean = false
        /**
         * It returns dev mode status
         */
        val isDevModeOn: Boolean
            get() {
                return appInDevMode
            }
        /**
         * As per the provider
         * @param status: Current purchased status true/false
         */
        fun setPurchasedStatus(status: Boolean) {
            // Stored in PSPrefs, so the value outlives the process, unlike the flags above. No
            // ensureInitialization guard is applied here.
            PSPrefs.purchasedStatus = status
        }
        /**
         * Development purpose
         * Used to scrap movie
         * @param movieName: Get moviename from local record
         */
        fun scrapMovie(movieName: String) {
            // The completion callback is empty, so the outcome of the lookup is discarded.
            PScrapper.findOrUploadMovie(movieName, true, null) {}
        }
        /**
         * Development purpose placeholder for series scraping; performs no work
         * @param context: context of caller
         * @param seriesName: Get series from local record
         */
        fun scapSeries(context: Activity, seriesName: String) {
        }
        /**
         * As per the provider, it will set purpleUserBaseUrl
         * Used in cloud sync to save and fetch user detail
         * @param url: Provide by Provider
         */
        private var purpleUserBaseUrl: String = ""

        /**
         * initialize calls this only when cloud sync is on. Otherwise the value stays empty until
         * a caller sets it.
         */
        fun setPurpleUserBaseUrl(url: String) {
            purpleUserBaseUrl = url
        }

        fun getPurpleUserBaseUrl(): String {
            return purpleUserBaseUrl
        }
        /**
         * As per the provider, it will set userMediaDataBaseUrl
         * Used in cloud sync to save and fetch user playlist
         * @param url: Provide by Provider
         */
        private var userMediaDataBaseUrl: String = ""

        /**
         * initialize calls this only when cloud sync is on. Otherwise the value stays empty until
         * a caller sets it.
         */
        fun setUserMediaDataBaseUrl(url: String) {
            userMediaDataBaseUrl = url
        }

        fun getUserMediaDataBaseUrl(): String {
            return userMediaDataBaseUrl
        }

        private var recordingBaseUrl: String = ""

        /**
         * The string is stored before parsing. If url is not a valid http or https URL, toHttpUrl
         * throws IllegalArgumentException, which leaves the new string stored while
         * ServerApiHelper keeps its previous base URL.
         */
        fun setRecordingBaseUrl(url: String) {
            recordingBaseUrl = url
            // The helper is resolved lazily from Koin at this point, so Koin must hold a
            // ServerApiHelper definition.
            val serverApiHelper: ServerApiHelper by inject(ServerApiHelper::class.java)
            serverApiHelper.baseUrl = recordingBaseUrl.toHttpUrl()
        }

        fun getRecordingBaseUrl(): String {
            return recordingBaseUrl
        }

        /**
         * Returns the singleton object itself, so every caller shares one instance and its state.
         * The same applies to the two accessors below.
         */
        fun getRecordingManager(): RecordingManager {
            return RecordingManager
        }

        fun aiSearch(): AIContentManager {
            return AIContentManager
        }

        fun cloudRecordingDownloadManager(): CloudRecordingDownloadManager {
            return CloudRecordingDownloadManager
        }

        private var applicationName: String = ""

        /** The app's name as initialize was given it; the MAC-key and device logins send it. */
        internal fun appName(): String = applicationName
        /**
         * Saved and return user's countries Data
         * @param countries: get countries from api
         */
        fun saveCountriesData(countries: List<PSCountryModel>) {
            PSPrefs.setCountries(countries)
        }
        /**
         * Saved Access token
         * @param accessToken: get purple access token from cloud sync
         */
        fun savePurpleUserAccessToken(accessToken: String) {
            PSPrefs.savePurpleUserAccessToken(accessToken)
        }
        /**
         * Get Access token
         */
        fun getPurpleUserAccessToken(): String {
            return PSPrefs.getPurpleUserAccessToken()
        }
        /**
         * Saved Access token
         * @param accessToken: get purple media access token from cloud sync
         */
        fun savePurpleMediaAccessToken(accessToken: String) {
            PSPrefs.savePurpleMediaAccessToken(accessToken)
        }
        /**
         * Get Access token
         */
        fun getPurpleMediaAccessToken(): String {
            return PSPrefs.getPurpleMediaAccessToken()
        }
        /**
         * As per the provider
         * Downloads a subtitle into the app files directory
         * @param openSubtitleItem: subtitle item from search subtitle
         * @param streamId: stream the subtitle belongs to
         * @param resultSuccess: called with the result on success
         * @param resultFailed: called with the error on failure
         */
        fun downloadSubtitle(
            openSubtitleItem: OpenSubtitleItem,
            streamId: String,
            resultSuccess: (data: String) -> Unit,
            resultFailed: (e: Throwable) -> Unit
        ) {
            // The guard ensures sdkContext is set, so baseDir is the app's private files
            // directory.
            ensureInitialization()

            val baseDir = sdkContext?.filesDir
            // The file name joins language and subtitle file name with a dash. For example,
            // languageName "en" and subFileName "movie.srt" give filesDir/en-movie.srt.
            val subtitleFile = File(
                baseDir,
                "${openSubtitleItem.languageName}-${openSubtitleItem.subFileName}"
            )
            // Both parts come from the subtitle item, so the resolved path is checked against
            // filesDir before anything is written. Adding the separator makes a sibling such as
            // "files2" fail the prefix test instead of matching "files". When the check fails,
            // resultFailed gets an IllegalArgumentException and no request is made.
            if (baseDir != null &&
                !subtitleFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
            ) {
                resultFailed(IllegalArgumentException("Invalid subtitle file name"))
                return
            }

            val uri = Uri.fromFile(subtitleFile)

            // A fresh request object is created per call. Results reach the caller only through
            // resultSuccess or resultFailed.
            val playlistRequest = PMediaMCloudPlaylistRequest()

            playlistRequest.downloadSubtitleInternal(
                sdkContext,
                openSubtitleItem,
                streamId,
                uri,
                resultSuccess,
                resultFailed
            )

        }
        /**
         * As per the provider
         * Initialize sdk and contains all core request
         * @param application: application of caller
         * @param isTestMode: Web service request testing mode
         * @param language: language passed to Countly
         * @param countlyLog: Countly logging
         * @param syncCloudStatus: if cloud sync is on
         * @param purpleUserBaseUrlLink: base url of purple user cloud sync
         * @param userMediaDataBaseUrlLink: base url of user media data cloud sync
         * @param isRecording: if recording feature is on, then Yes else No
         * @param recordingBaseUrlLink: base url for recording
         * @param isDevMode: development mode
         * @param appName: name of application
         * @param psdkDownloadConfiguration: downloader configuration
         */
        fun initialize(
            application: Application,
            isTestMode: Boolean,
            language: String,
            countlyLog: Boolean = true,
            syncCloudStatus: Boolean,
            purpleUserBaseUrlLink: String,
            userMediaDataBaseUrlLink: String,
            isRecording: Boolean,
            recordingBaseUrlLink: String,
            isDevMode: Boolean,
            appName: String,
            psdkDownloadConfiguration: PSDKDownloadConfiguration
        ) {
            // sdkContext, countlyRequest, dbRequest and urlRequest must all be assigned for
            // ensureInitialization to pass. PSPrefs is initialized before PSDbRequest is
            // constructed.
            sdkContext = application
            countlyRequest = CountlyRequest()
            PSPrefs.initialize(application)
            dbRequest = PSDbRequest()
            urlRequest = UrlRequest()
            fetchDataBuilder = PSFetchDataRequest().FetchRequestBuilder()
            cloudSyncOn = syncCloudStatus
            isRecordingOn = isRecording
            appInDevMode = isDevMode
            applicationName = appName

            // The cloud base URLs are only recorded when sync is on. With sync off, the links
            // passed in are ignored and the stored values stay empty.
            if (cloudSyncOn) {
                setPurpleUserBaseUrl(purpleUserBaseUrlLink)
                setUserMediaDataBaseUrl(userMediaDataBaseUrlLink)
            }
            // Assigned directly rather than through setRecordingBaseUrl, so the string is stored
            // without a second parse here.
            if (isRecordingOn) {
                recordingBaseUrl = recordingBaseUrlLink
            }
            // countlyRequest is non-null here because it was assigned a few lines above.
            countlyRequest!!.init(application, isTestMode, language, countlyLog)

            // With recording on, recordingBaseUrlLink must be a valid http or https URL, or
            // toHttpUrl throws IllegalArgumentException and the rest of initialize is skipped.
            // With recording off, a link that does not parse is ignored.
            val serverApiHelper: ServerApiHelper by inject(ServerApiHelper::class.java)
            if (isRecordingOn) {
                serverApiHelper.baseUrl = recordingBaseUrlLink.toHttpUrl()
            } else {
                recordingBaseUrlLink.toHttpUrlOrNull()?.let { serverApiHelper.baseUrl = it }
            }
            // sdkContext was set at the top of this method, so the block always runs. It is also
            // the first access of the lazy psDatabase.
            sdkContext?.let {
                CloudRecordingDownloadManager.initialize(
                    it, psDatabase.getCloudRecordingDAO(),
                    appName
                )
            }

            //Security upgrade
            // Conscrypt's native library is missing on some hosts (the JVM on Arm); the platform's
            // own provider then stays in place.
            try {
                Security.insertProviderAt(Conscrypt.newProvider(), 1)
            } catch (e: Throwable) {
            }

            // Conscrypt was inserted just above at position 1, the highest preference, so later
            // JCA lookups prefer it. If it is already installed, insertProviderAt returns -1 and
            // changes nothing. This block then builds a new Fetch instance from the caller's
            // download settings.
            psdkDownloader.apply {
                loggingEnabled = psdkDownloadConfiguration.enableLogs

                // Retry count, auto start and concurrency all come straight from
                // psdkDownloadConfiguration. The configuration is fixed when the instance is
                // created.
                val builder = FetchConfiguration.Builder(application)
                    .setAutoRetryMaxAttempts(psdkDownloadConfiguration.maxAttempt)
                    .enableAutoStart(psdkDownloadConfiguration.enableAutoStart)
                    .setDownloadConcurrentLimit(
                        psdkDownloadConfiguration.concurrentLimit
                    ).build()

                // A repeat call to initialize replaces downloadManager without closing the
                // previous instance or removing its listener.
                fetch =
                    Fetch.Impl.getInstance(builder)
                // The listener is registered before any pauseAll, so events from that pause are
                // observed.
                fetch?.addListener(fetchListener)
                // When set, any downloads that Fetch resumes on start are paused immediately after
                // the instance is created.
                if (psdkDownloadConfiguration.pauseAllAfterInitialize)
                    fetch?.pauseAll()
            }
        }

        /**
         * The returned object is the single PSDbRequest created by initialize.
         */
        val db: PSDbRequest
            get() {
                ensureInitialization()
                return dbRequest!!
            }

        /**
         * The returned object is the single CountlyRequest created by initialize.
         */
        val countly: CountlyRequest
            get() {
                ensureInitialization()
                return countlyRequest!!
            }

        /**
         * Request to fetch m3u url and return request builder
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun fetchM3UData(): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            // Every fetch method returns the same lazily created builder instance instead of a new
            // one per call.
            return fetchDataBuilder.fetchData(PSStreamType.M3U)
        }
        /**
         * Request to fetch Actors Movies and Series and return request builder
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun fetchActorsMoviesOrSeries(
            psStreamType: PSStreamType,
            actorName: String,
            page: Int = 1,
            pageSize: Int = 100
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            // The defaults request the first page with 100 results.
            return fetchDataBuilder.getActorsMovieOrSeries(
                psStreamType,
                actorName,
                page,
                pageSize
            )
        }
        /**
         * Request to parse content from Fision playlist response and return request builder
         * @param response: playlist response
         * @return ParseDataBuilder
         */
        fun parseFisnikPlaylist(response: String): PSParseDataRequest.ParseDataBuilder {
            ensureInitialization()
            // The two parse entry points differ only in the second argument: 0 here, 1 for Fusion.
            return PSParseDataRequest.ParseDataBuilder(response, 0)
        }
        /**
         * Request to parse content from Fusion playlist response and return request builder
         * @param response: playlist response
         * @return ParseDataBuilder
         */
        fun parseFusionPlaylist(response: String): PSParseDataRequest.ParseDataBuilder {
            ensureInitialization()
            return PSParseDataRequest.ParseDataBuilder(response, 1)
        }
        /**
         * Request to fetch EPG url and return request builder
         * Provide url and get data using priority request in Request builder
         * @return . FetchRequestBuilder
         */
        fun fetchEpg(): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.fetchData(PSStreamType.EPG)
        }
        /**
         * Request to fetch Live TV url and return request builder
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun fetchLiveTv(): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.fetchData(PSStreamType.LIVE)
        }
        /**
         * Request to fetch VOD url and return request builder
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun fetchVod(): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.fetchData(PSStreamType.VOD)
        }
        /**
         * Request to fetch Series and return request builder
         * @return FetchRequestBuilder
         */
        fun fetchSeries(): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.fetchData(PSStreamType.SERIES)
        }
        /**
         * Request to Cancel All the Pending Request which are not executed
         */
        fun cancelPendingAPICall() {
            ensureInitialization()
            fetchDataBuilder.cancelPendingOperations()
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return XstreamLoginBuilder
         */
        fun xstreamLogin(url: String): PSLoginRequest.XstreamLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.XstreamLoginBuilder(url, PSLoginType.XSTREAM)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return M3ULoginBuilder
         */
        fun m3uLogin(url: String): PSLoginRequest.M3ULoginBuilder {
            ensureInitialization()
            return PSLoginRequest.M3ULoginBuilder(url, PSLoginType.M3U)
        }

        /**
         * Request to Login using request builder
         * @return DnsLoginBuilder
         */
        fun dnsLogin(
            username: String,
            password: String,
            resellerCode: String
        ): PSLoginRequest.DnsLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.DnsLoginBuilder(username, password, resellerCode)
        }

        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return ActivateDeviceLoginBuilder
         */
        fun activateDeviceLogin(
            deviceCode: String,
            customeMac: Boolean = false
        ): PSLoginRequest.ActivateDeviceLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.ActivateDeviceLoginBuilder(
                deviceCode,
                PSLoginType.ACTIVATE_DEVICE,
                customeMac
            )
        }
        /**
         * Request to Login with mac key using request builder
         * @return MacKeyLoginBuilder
         */
        fun macKeyLogin(
            macKey: String,
            customMac: Boolean = false
        ): PSLoginRequest.MacKeyLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.MacKeyLoginBuilder(macKey, PSLoginType.MAC_KEY, customMac)
        }
        /**
         * Request to check device code using request builder
         * @return CheckDeviceCodeBuilder
         */
        fun checkDeviceCode(deviceCode: String, macAddress: String): PSDeviceCodeRequest.CheckDeviceCodeBuilder {
            ensureInitialization()
            return PSDeviceCodeRequest.CheckDeviceCodeBuilder(deviceCode, macAddress)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return OneStreamLoginBuilder
         */
        fun oneStreamLogin(url: String): PSLoginRequest.OneStreamLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.OneStreamLoginBuilder(url, PSLoginType.ONESTREAM)
        }
        /**
         * Request to Login using request builder
         * Guest login
         * @return QrCodeLoginBuilder
         */
        fun qrCodeRegister(): PSLoginRequest.QrCodeLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.QrCodeLoginBuilder("", PSLoginType.QR_CODE_REGISTER)
        }
        /**
         * Request to Login using request builder
         * @return QrCodeLoginBuilder
         */
        fun qrCodeLogin(qrcode: String): PSLoginRequest.QrCodeLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.QrCodeLoginBuilder(qrcode, PSLoginType.QR_CODE)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return UserIdPinBuilder
         */
        fun userIdPinLogin(userId: String, userPin: String): PSLoginRequest.UserIdPinBuilder {
            ensureInitialization()
            return PSLoginRequest.UserIdPinBuilder(userId, userPin, PSLoginType.USER_ID_PIN)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return UserIdPinBuilder
         */
        fun userIdPinRegister(userId: String, userPin: String): PSLoginRequest.UserIdPinBuilder {
            ensureInitialization()
            return PSLoginRequest.UserIdPinBuilder(userId, userPin, PSLoginType.USER_ID_PIN_REGISTER)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return CodeLoginBuilder
         */
        fun codeLogin(loginCode: String): PSLoginRequest.CodeLoginBuilder {
            ensureInitialization()
            return PSLoginRequest.CodeLoginBuilder(loginCode, PSLoginType.CODELOGIN)
        }
        /**
         * Request to Login using request builder
         * Provide url and get data using priority request in Request builder
         * @return LoginWithCodeBuilder
         */
        fun loginWithCode(loginCode: String): PSLoginRequest.LoginWithCodeBuilder {
            ensureInitialization()
            return PSLoginRequest.LoginWithCodeBuilder(loginCode, PSLoginType.LOGIN_WITH_CODE)
        }
        /**
         * Return stored configuration data
         * Can be null if not stored
         * @return content
         */
        val config: ConfigModel?
            get() {
                ensureInitialization()
                // Returns null until a config has been cached, so callers must handle the missing
                // case.
                if (PSPrefs.isFoundRemoteConfigFromCache()) {
                    return PSPrefs.getConfigs()
                }
                return null
            }
        /**
         * Return TMDB details for VOD
         * @return FetchRequestBuilder
         */
        fun getVodTMDBDetails(
            apiKey: String,
            tmdbId: String,
            movieName: String
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.getTmdb(
                PSStreamType.VOD,
                apiKey,
                tmdbId,
                movieName
            )
        }
        /**
         * Tmdb details with search
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun searchTMDBDetails(
            streamId: PSStreamType,
            apiKey: String,
            searchText: String
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.searchTmdb(streamId, apiKey, searchText)
        }
        /**
         * OMDBD details with query
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun searchOMDBDetails(
            context: Activity,
            psStreamType: PSStreamType,
            omdbApiKey: String = "YOUR_OMDB_API_KEY",
            i: String? = null,
            t: String? = null,
            s: String? = null,
            type: String? = null,
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.searchOMDB(
                psStreamType,
                omdbApiKey,
                i,
                t,
                s,
                type,
            )
        }
        /**
         * Tmdb details for Seires Detail
         * @return FetchRequestBuilder
         */
        fun getSeriesTMDBDetails(
            apiKey: String,
            tmdbId: String,
            seriesName: String
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.getTmdb(
                PSStreamType.SERIES,
                apiKey,
                tmdbId,
                seriesName
            )
        }

        /**
         * Search subtitle details for movie with query
         * Result is delivered through the listeners
         */
        fun searchSubtitle(
            context: Activity,
            openSubtitlesUrl: OpenSubtitlesUrl,
            omdbApiKey: String = "YOUR_OMDB_API_KEY",
            hSuccessListener: (Int, List<OpenSubtitleItem>?) -> Unit,
            hErrorListener: (PSCloudError) -> Unit
        ) {
            ensureInitialization()
            val playlistRequest = PMediaMCloudPlaylistRequest()
            playlistRequest.searchSubtitle(
                context,
                openSubtitlesUrl,
                omdbApiKey,
                hSuccessListener,
                hErrorListener
            )
        }

        /**
         * movie details.
         * Provide streamId and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun getVodDetails(streamId: String): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.getDetails(PSStreamType.VOD, streamId)
        }
        /**
         * Tmdb details for Actor Detail
         * Provide url and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun tmdbActorSearch(
            apiKey: String,
            searchText: String
        ): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.tmdbActorSearch(apiKey, searchText)
        }
        /**
         * Series details.
         *  Provide streamId and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun getSeriesDetails(streamId: String): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.getDetails(PSStreamType.SERIES, streamId)
        }
        /**
         * Catchup details.
         *  Provide streamId and get data using priority request in Request builder
         * @return FetchRequestBuilder
         */
        fun getCatchup(streamId: String): PSFetchDataRequest.FetchRequestBuilder {
            ensureInitialization()
            return fetchDataBuilder.getDetails(PSStreamType.CATCHUP, streamId)
        }
        /**
         * Request to Get VPN List using request builder
         * Provide url and get data using priority request in Request builder
         * @return VpnBuilder
         */
        fun getVpnList(url: String): PSVpnRequest.VpnBuilder {
            ensureInitialization()
            return PSVpnRequest.VpnBuilder(url)
        }

        /*****************----PSDatabase---*******************/

        var activateProfile: UserProfileModel?
            get() {
                ensureInitialization()
                return dbRequest!!.getActivateProfile()
            }
            set(file) {
                ensureInitialization()
                dbRequest!!.setActivateProfile(file)
            }

        /************Switch Playlist******************/

        /**
         * Request to Switch Playlist using request builder
         * @return SwitchPlaylistBuilder
         */
        fun switchPlaylist(id: Long): PSSwitchPlaylistRequest.SwitchPlaylistBuilder {
            ensureInitialization()
            return PSSwitchPlaylistRequest.SwitchPlaylistBuilder(id)
        }

        fun getAllProfilesMMUser(): PMediaMCloudLoginRequest.GetAllProfilesMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.GetAllProfilesMediaMUserBuilder()
        }

        /******************functions********************/
        /**
         * Retrieve MAC Address.
         * @return String return MacAddress.
         */
        val macAddress: String
            get() {
                ensureInitialization()
                // The first network interface with a hardware address; Android hides the Wi-Fi
                // one as 02:00:00:00:00:00, and so does this when there is none.
                val mac = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .mapNotNull { it.hardwareAddress }.firstOrNull { it.size == 6 }
                return mac?.joinToString(":") { "%02X".format(it) } ?: "02:00:00:00:00:00"
            }

        /**
         * Retrieve Live TV Url For Xstream/M3UPlus content pass categoryId and contentId.
         * @return String return Live TV Url.
         */
        fun getLiveTvUrl(categoryId: String?, contentId: String?): String?{
            ensureInitialization()
            // Both ids must be non-blank. Otherwise null is returned and no URL is built.
            if(!StringUtils.isBlankOrNullString(categoryId) && !StringUtils.isBlankOrNullString(contentId)){
                return urlRequest!!.buildStreamUrl(PSStreamType.LIVE, categoryId!!, contentId!!, null)
            }
            return null
        }
        /**
         * Retrieve Movie Url For Xstream/M3UPlus object.
         * @return String return Movie Url.
         */
        fun getMovieUrl(categoryId: String?, contentId: String?,
                        objContent: MediaInfoModel? = null): String?{
            ensureInitialization()
            // Only categoryId is required. contentId and objContent may be null and are passed
            // through.
            if(StringUtils.isBlankOrNullString(categoryId)){
                return null
            }
            return urlRequest!!.buildMovieUrl(PSStreamType.VOD, categoryId!!, contentId, objContent, null)
        }
        /**
         * Retrieve Series Episode Url For Xstream/M3UPlus object.
         * @return String return Series Episode Url.
         */
        fun getSeriesEpisodeUrl(categoryId: String?, contentId: String?,
                                objContent: Episodes? = null): String?{
            ensureInitialization()
            // Only categoryId is required. contentId and objContent may be null and are passed
            // through.
            if(StringUtils.isBlankOrNullString(categoryId)){
                return null
            }
            return urlRequest!!.buildStreamUrl(PSStreamType.SERIES, categoryId!!, contentId, objContent)
        }
        /**
         * Retrieve Catchup TV Url For Xstream/M3UPlus object.
         * @return String return Catchup Url.
         */
        fun getCatchupUrl(objContent: CatchupShowModel?, isWeblink: Boolean): String?{
            ensureInitialization()
            // With no show there is nothing to build from, so the result is null.
            if(objContent == null){
                return null
            }
            return urlRequest!!.buildCatchupUrl(objContent,isWeblink)
        }

        /**
         * Retrieve Catchup TV Url For Xstream/M3UPlus object.
         * @return String return Catchup Url.
         */
        fun getEpgCatchupUrl(objContent: EPGModelDescription?,
                             date: String?, isWeblink: Boolean): String?{
            ensureInitialization()
            // Both the EPG entry and a non-blank date are required. Otherwise the result is null.
            if(objContent == null || StringUtils.isBlankOrNullString(date)){
                return null
            }
            return urlRequest!!.buildEpgCatchupUrl(objContent, date!!, isWeblink)
        }
        /**
         * get EPG Catchup object.
         */
        fun getEpgCatchupUrl(objContent: LiveChannelForSc?, isWeblink: Boolean): String?{
            ensureInitialization()
            // Returns null when the channel is null or has no streamId.
            if(objContent?.streamId == null){
                return null
            }
            return urlRequest!!.buildChannelCatchupUrl(objContent, isWeblink)
        }

        /************ Access Profile APIS ***************/
        /**
         * Fetch watch history from cloud of media m
         */
        fun fetchHistoryFromCloud(): PMediaMCloudPlaylistRequest.FetchAllHistoryFromCloudMediaMBuilder {
            ensureInitialization()
            return PMediaMCloudPlaylistRequest.FetchAllHistoryFromCloudMediaMBuilder()
        }
        /**
         * Get single profile with profile id of media m
         */
        fun getProfileByProfileIdMMUser(): PMediaMCloudLoginRequest.GetProfileByProfileIdMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.GetProfileByProfileIdMediaMUserBuilder()
        }

        /**
         * Delete profile with profileId of Media M
         */
        fun deleteProfileMMUser(): PMediaMCloudLoginRequest.DeleteProfileMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.DeleteProfileMediaMUserBuilder()
        }

        /**
         * Get all avatar of Media M
         */
        fun getAllAvatarList(url: String): PMediaMCloudLoginRequest.GetAllAvatarBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.GetAllAvatarBuilder(url)
        }

        /**
         * Change profile parental pin of Media M
         */
        fun changeProfileParentalPinMMUser(): PMediaMCloudLoginRequest.ChangeProfileParentalPinMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.ChangeProfileParentalPinMediaMUserBuilder()
        }

        /**
         * Change profile pin of Media Mi
         */
        fun changeProfilePinMMUser(): PMediaMCloudLoginRequest.ChangeProfilePinMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.ChangeProfilePinMediaMUserBuilder()
        }

        /**
         * Change profile image of Media M
         */
        fun changeProfileImageMMUser(): PMediaMCloudLoginRequest.ChangeProfileImageMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.ChangeProfileImageMediaMUserBuilder()
        }

        /**
         * Create profile of Media M
         */
        fun createProfileMMUser(): PMediaMCloudLoginRequest.CreateProfileMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.CreateProfileMediaMUserBuilder()
        }

        /**
         * Rename profile of Media M
         */
        fun renameProfileMMUser(): PMediaMCloudLoginRequest.RenameProfileMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.RenameProfileMediaMUserBuilder()
        }

        /************ User Login APIS ***************/
        /**
         * Register user of Media M
         */
        fun registerMMUser(): PMediaMCloudLoginRequest.RegisterMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.RegisterMediaMUserBuilder()
        }
        /**
         * Login user of Media M
         */
        fun loginMMUser(): PMediaMCloudLoginRequest.LoginMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.LoginMediaMUserBuilder()
        }

        /**
         * Register user of Purple User
         */
        fun registerCloudUser(): PULoginRequest.RegisterCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.RegisterCloudUserBuilder()
        }
        /**
         * Login user of Purple User
         */

        fun loginCloudUser(): PULoginRequest.LoginCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.LoginCloudUserBuilder()
        }

        /**
         * Login profile of Media M
         */
        fun accessProfileMMUser(): PMediaMCloudLoginRequest.AccessProfileMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.AccessProfileMediaMUserBuilder()
        }
        /**
         * Create default profile for mobile, tv and tab
         */
        fun createDefaultProfileMMUser(): PMediaMCloudLoginRequest.CreateDefaultProfileMediaMUserBuilder {
            ensureInitialization()
            return PMediaMCloudLoginRequest.CreateDefaultProfileMediaMUserBuilder()
        }
        /**
         * Create forget password for Purple Cloud user
         */
        fun forgetPasswordCloudUser(): PULoginRequest.ForgetPasswordCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.ForgetPasswordCloudUserBuilder()
        }

        /**
         * Change password for Purple Cloud user
         */
        fun changePasswordCloudUser(): PULoginRequest.ChangePasswordCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.ChangePasswordCloudUserBuilder()
        }

        /**
         * Delete Account for Purple Cloud user
         */
        fun deleteAccountCloudUser(): PULoginRequest.DeleteAccountCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.DeleteAccountCloudUserBuilder()
        }

        /**
         * Reset password for Purple Cloud user
         */
        fun resetPasswordCloudUser(): PULoginRequest.ResetPasswordCloudUserBuilder {
            ensureInitialization()
            return PULoginRequest.ResetPasswordCloudUserBuilder()
        }



        /************ Get Playlist Fav APIS ***************/
        /**
         * Get all playlist from cloud.
         */
        fun getAllLocalAndCloudPlayList(): PUPlaylistRequest.GetPlaylistCloudUserBuilder {
            ensureInitialization()
            return PUPlaylistRequest.GetPlaylistCloudUserBuilder()
        }

        /**
         * add local playlist to cloud.
         */
        fun uploadPlaylistToCloud(): PUPlaylistRequest.UploadPlaylistCloudUserBuilder {
            ensureInitialization()
            return PUPlaylistRequest.UploadPlaylistCloudUserBuilder()
        }

        /**
         * Delete playlist from local as well as cloud.
         */
        fun deletePlayList(cloudId: String?, databaseId: Long): PUPlaylistRequest.DeletePlaylistCloudUserBuilder {
            ensureInitialization()
            return PUPlaylistRequest.DeletePlaylistCloudUserBuilder(cloudId, databaseId)
        }

        /**
         * fetchFavouritesFromCloud.
         */
        fun fetchFavouritesFromCloud(): PMediaMCloudPlaylistRequest.FetchAllFavFromCloudMediaMBuilder {
            ensureInitialization()
            return PMediaMCloudPlaylistRequest.FetchAllFavFromCloudMediaMBuilder()
        }

        /**
         * updateFavourite.
         */
        fun updateFavourite(): PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder {
            ensureInitialization()
            return PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder()
        }

        /**
         * updateBulkFavourite.
         */
        fun updateBulkFavourite(): PMediaMCloudPlaylistRequest.UpdateBulkFavouriteToCloudMediaMBuilder {
            ensureInitialization()
            return PMediaMCloudPlaylistRequest.UpdateBulkFavouriteToCloudMediaMBuilder()
        }

        /**
         * Update watch history to cloud
         */
        fun updateHistory(): PMediaMCloudPlaylistRequest.UpdateHistoryToCloudMediaBuilder {
            ensureInitialization()
            // UpdateHistoryToCloudMediaBuilder is an inner class, so each call creates a fresh
            // PMediaMCloudPlaylistRequest to own the builder.
            return PMediaMCloudPlaylistRequest().UpdateHistoryToCloudMediaBuilder()
        }

        /**
         * Delete watch history from cloud
         */
        fun deleteHistory(): PMediaMCloudPlaylistRequest.DeleteHistoryFromCloudMediaMBuilder {
            ensureInitialization()
            // DeleteHistoryFromCloudMediaMBuilder is an inner class, so each call creates its own
            // outer request instance.
            return PMediaMCloudPlaylistRequest().DeleteHistoryFromCloudMediaMBuilder()
        }

        /**
         * fetchParentalControlFromCloud.
         */
        fun fetchParentalControlFromCloud(): PMMParentalControlRequest.FetchAllParentalControlFromCloudMediaMBuilder {
            ensureInitialization()
            return PMMParentalControlRequest.FetchAllParentalControlFromCloudMediaMBuilder()
        }

        /**
         * Update parental control to cloud
         */
        fun updateParentalControl(): PMMParentalControlRequest.UpdateParentalControlToCloudMediaMBuilder {
            ensureInitialization()
            // UpdateParentalControlToCloudMediaMBuilder is an inner class, so each call creates
            // its own PMMParentalControlRequest.
            return PMMParentalControlRequest().UpdateParentalControlToCloudMediaMBuilder()
        }

        /************Device APIS ***************/
        /**
         * fetch plan list from cloud
         */
        fun fetchPlanListCloud(): PUDeviceRequest.FetchPlanListCloudBuilder {
            ensureInitialization()
            return PUDeviceRequest.FetchPlanListCloudBuilder()
        }

        /**
         * fetch subscription plan list from cloud
         */
        fun fetchSubscriptionPlanListCloud(): PUDeviceRequest.FetchSubscriptionPlanListCloudBuilder {
            ensureInitialization()
            return PUDeviceRequest.FetchSubscriptionPlanListCloudBuilder()
        }

        /**
         * fetch device list of c user
         */
        fun fetchDeviceListCUser(): PUDeviceRequest.FetchDevicesListCUserBuilder {
            ensureInitialization()
            return PUDeviceRequest.FetchDevicesListCUserBuilder()
        }

        /**
         * add device of c user
         */
        fun addDeviceCUser(): PUDeviceRequest.AddDeviceCUserBuilder {
            ensureInitialization()
            return PUDeviceRequest.AddDeviceCUserBuilder()
        }

        /**
         * Delete Device of c user
         */
        fun deleteDeviceCUser(): PUDeviceRequest.DeleteDeviceCUserBuilder {
            ensureInitialization()
            return PUDeviceRequest.DeleteDeviceCUserBuilder()
        }

        /**
         * Activate Device of c user
         */
        fun activateDeviceCUser(): PUDeviceRequest.ActivateDeviceCUserBuilder {
            ensureInitialization()
            return PUDeviceRequest.ActivateDeviceCUserBuilder()
        }

        /********************Code Mode Configurations*******************/
        /**
         * Returns code mode configurations
         */
        fun getCodeModeConfigurations(): PSCodeModeConfigurations {
            ensureInitialization()
            return PSCodeModeConfigurationsRequest().init()
        }
        /**
         * Get user Auth
         * Provide request key to get data using priority request in Request builder
         * @return AuthBuilder
         */
        fun authLogin(): PSAuthRequest.AuthBuilder {
            ensureInitialization()
            return PSAuthRequest.AuthBuilder()
        }

        /**********************Config Request with API*****************************/
        fun getConfigFromAPI(url: String): PSConfigRequest.ConfigRequestBuilder {
            ensureInitialization()
            // ConfigRequestBuilder is an inner class bound to a new PSConfigRequest on every call.
            return PSConfigRequest().ConfigRequestBuilder(url)
        }
        /**********************Db Request for Current Playlist*****************************/
        /**
         * The current connection, null before any login; setting null clears it.
         */
        var connection: ConnectionInfoModel?
            get() {
                ensureInitialization()
                return dbRequest!!.getCurrentConnectionModel()
            }
            set(connectionModel) {
                ensureInitialization()
                // setCurrentConnectionModel returns Unit, so returning it changes nothing for the
                // caller.
                return dbRequest!!.setCurrentConnectionModel(connectionModel)
            }

        /**
         * None of the download methods below call ensureInitialization. Before initialize, or
         * after destroyDownloader, downloadManager is null, and these calls silently do nothing.
         */
        fun getDownloadInGroup(groupId: Int, downloadList: (List<Download>) -> Unit) {
            psdkDownloader.apply {
                // The lookup is started on the downloader's coroutine scope. The result arrives
                // later through Fetch's callback, not on return from this method.
                scope.launch {
                    fetch?.getDownloadsInGroup(groupId, object : Func<List<Download>> {
                        override fun call(result: List<Download>) {
                            // downloadList is never called when downloadManager is null.
                            downloadList(result)
                        }
                    })
                }
            }
        }

        /**
         * Exposes the downloader's event stream. It exists even before initialize because
         * psdkDownloader is created lazily on first access.
         */
        fun observeDownloadEvents() = psdkDownloader.stateFlow

        fun cancelDownload(id: Int) {
            // Ids are Fetch download ids. Nothing happens when downloadManager is null.
            psdkDownloader.fetch?.cancel(id)
        }

        fun resumeDownload(id: Int) {
            psdkDownloader.fetch?.resume(id)
        }

        fun pauseDownload(id: Int) {
            psdkDownloader.fetch?.pause(id)
        }

        /////////////NEW DOWNLOAD///////////////
        /**
         * Made by each initialize and shared by every fetch method above, so that its requests
         * use the database and session of the start that made it.
         */
        private lateinit var fetchDataBuilder: PSFetchDataRequest.FetchRequestBuilder
        /**
         * Returns all downloads through the callback
         */
        @Throws(Exception::class)
        fun getAllDownloads(downloadList: (List<Download>) -> Unit) {
            // The result is delivered through downloadList rather than returned.
            psdkDownloader.fetchDownloadList(downloadList)
        }

        /**
         * One DownloadManager for the whole process. initialize and destroyDownloader act on this
         * same instance.
         */
        private val psdkDownloader: DownloadManager by lazy {
            DownloadManager(sdkContext!!)
        }

        fun enqueueDownload(
            url: String,
            filePath: String,
            groupId: Int,
            downloadTag: String,
            downloadExtras: Extras = Extras.CREATOR.emptyExtras,
            headers: Map<String, String> = emptyMap(),
            onStatus: (status: Boolean) -> Unit
        ) {
            // The outcome is reported only through onStatus.
            psdkDownloader.enqueueDownload(
                url,
                filePath,
                groupId,
                downloadTag,
                downloadExtras,
                headers,
                onStatus
            )
        }

        /**
         * The size is reported through onDownloadSize, and failures through onError with Fetch's
         * Error value.
         */
        fun getDownloadMediaSize(
            url: String,
            filePath: String,
            onDownloadSize: (contentLength: Long) -> Unit,
            onError: (e: Error) -> Unit
        ) {
            psdkDownloader.fetchDownloadSize(url, filePath, onDownloadSize, onError)
        }

        /**
         * The result is signalled only through onSuccess or onFailure.
         */
        fun deleteAllDownload(onSuccess: Function0<Unit>, onFailure: Function0<Unit>) {
            psdkDownloader.deleteAllDownloads(onSuccess, onFailure)
        }

        /**
         * Order matters here. The scope is cancelled first, the listener is removed before the
         * instance is closed, and the field is cleared so later download calls become no-ops.
         */
        fun destroyDownloader() {
            psdkDownloader.apply {
                scope.cancel()
                fetch?.removeListener(fetchListener)
                fetch?.close()
                fetch = null
            }
        }

        /**
         * groupId and id are both optional and passed through as given. The download affected is
         * reported through onCallback, and failures through onError.
         */
        fun deleteDownload(
            groupId: Int? = null,
            id: Int? = null,
            onCallback: Function1<Download?, Unit>,
            onError: Function1<Error, Unit>
        ) {
            psdkDownloader.deleteDownload(groupId, id, onCallback, onError)
        }
    }

}

/** Runs [block] on the main thread and returns when it has finished. */
suspend fun launchOnMain(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main) { block() }
