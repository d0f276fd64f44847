/*
 * Builds and runs one data request against the configured playlist server or a metadata service,
 * and reports results through listener lambdas. A caller picks the request kind and sets listeners
 * on the inner FetchRequestBuilder, then calls execute. execute copies the builder's fields into a
 * fresh OmdbRequest and passes it to init. init adds the stored connection details from
 * CodeModeConfigurations, branches on the request and stream type, and starts a NetworkRepository
 * call or an EPG load. Results arrive asynchronously, mostly from jobs launched on the
 * StreamRepository scope. All listeners live on the outer object, so every builder of one instance
 * shares them.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.ActorSearchLauncher
import app.api.StreamRequestLambda
import app.api.CredentialCheckFunction
import app.api.DnsInfoModel
import app.api.LoginCredentialFunction
import app.api.NetworkRepository
import app.api.OmdbStreamLauncher
import app.api.StreamCredentialFunction
import app.api.StreamLinkLauncher
import app.api.TmdbStreamResolver
import app.api2.ModelMapper
import app.api2.letIfNotNull
import app.api2.isBlankOrNullString
import callback.SdkCallback
import config.CodeModeConfigurations
import config.OmdbRequest
import app.sync.EpgCallback
import app.sync.EpgDateLoader
import app.sync.EpgLoader
import app.sync.EpgStatus
import app.sync.ParseJsonJob
import app.sync.RefreshStreamJob
import app.sync.RefreshStreamsJob
import app.sync.SeriesRefreshJob
import app.sync.StreamFetcher
import app.sync.StreamRefreshJob
import app.sync.StreamRepository
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdkmodels.mode_code.ModelServerInfo
import com.dorvobex.purplesdk.sdkmodels.mode_code.ServerInfo
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.PSRequestType
import com.dorvobex.purplesdk.sdkrequest.builders.PSFetchDataRequestBuilder
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.json.JSONTokener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Its dependencies come from Koin: the three `by inject()` properties resolve lazily on first use,
 * and the EPG loader is fetched with get() when an EPG load needs one.
 */
class PSFetchDataRequest : KoinComponent {

    /**
     * Receives a status code. The FETCH_DATA jobs call it only when their code is 3, and the EPG
     * callback only with EpgStatus.COMPLETED.code. Every other code goes to hErrorListener
     * instead.
     */
    var hSuccessListener: ((Int) -> Unit)? = null
    /**
     * Shared error sink for all request kinds. Transport failures and missing-credential cases
     * reported through an SdkCallback or onError lambda arrive with code 1. Direct credential
     * checks use 6, and non-String replies use 0.
     */
    var hErrorListener: ((PSError) -> Unit)? = null
    private var hDescriptionListener: ((MediaInfoModel) -> Unit)? = null
    private var hCatchupListener: ((List<Pair<String, ArrayList<CatchupShowModel>>>) -> Unit)? = null
    private var hOmdbSearchListener: ((SearchOMDBModel) -> Unit)? = null
    private var hTmdbSearchListener: ((SearchTmdbModel) -> Unit)? = null
    private var hTmdbListener: ((TmdbModel) -> Unit)? = null
    /**
     * Public and set through FetchRequestBuilder.onActorSeriesListener, like hActorsVodListener
     * below. Both are meant for the ACTORS_MOVIES_AND_SERIES request.
     */
    var hActorsSeriesListener: ((ArrayList<SeriesModel>) -> Unit)? = null
    var hActorsVodListener: ((ArrayList<VodModel>) -> Unit)? = null

    private var hTmdbActorSearchListener: ((SearchActorTmdbModel) -> Unit)? = null
    /**
     * Only assigned in the EPG branch of init. Every other read must first check isInitialized, or
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var epg: EpgLoader
    private val TAG = "PSFetchDataRequest"
    /**
     * NetworkRepository performs every HTTP call here. Its scope's children are what
     * cancelPendingOperations cancels.
     */
    private val psApiRepository: NetworkRepository by inject()
    private val psData: CodeModeConfigurations by inject()
    /**
     * Owns the scope that runs the parsing and refresh jobs, and stores categories. It is
     * internal, so other classes of the module can reach it.
     */
    internal val psAuthData: StreamRepository by inject()

    /**
     * Picks the server URL for a code login from the section that matches the stream type. If that
     * section's type contains "XSTREAM" in any case, it returns url, otherwise m3url. Example:
     * LIVE with livetv.type "xstream" yields livetv.url, and with "m3u" yields livetv.m3url. EPG,
     * M3U, CATCHUP and a null type yield "", so domainUrl is never null for code logins.
     */
    private fun getCodeLoginConfiguration(type: PSStreamType?, info: ServerInfo): String {
        return when (type) {
            PSStreamType.LIVE -> {
                if (isXstreamCodeLogin(info.livetv.type)) {
                    info.livetv.url
                } else {
                    info.livetv.m3url
                }
            }

            PSStreamType.VOD -> {
                if (isXstreamCodeLogin(info.movie.type)) {
                    info.movie.url
                } else {
                    info.movie.m3url
                }
            }

            PSStreamType.SERIES -> {
                if (isXstreamCodeLogin(info.show.type)) {
                    info.show.url
                } else {
                    info.show.m3url
                }
            }

            PSStreamType._247 -> {
                if (isXstreamCodeLogin(info.jsonMember247.type)) {
                    info.jsonMember247.url
                } else {
                    info.jsonMember247.m3url
                }
            }

            else -> ""
        }
    }

    /**
     * Runs inside param.apply, so unqualified names such as loginType, domainUrl and streamType
     * are OmdbRequest fields. Inside the object callbacks, these names keep reading param when the
     * reply arrives, not when the call is made.
     */
    private fun init(param: OmdbRequest) {
        param.apply {
            // Connection fields are copied from the stored connection on every execute. Changes to
            // psData therefore take effect on the next request.
            loginType = psData.connectionInfoModel.loginType
            // For code logins, codeLoginData is parsed with Gson on each call. Any exception from
            // fromJson is not caught here, so it reaches the caller of execute.
            if (loginType == PSLoginType.CODELOGIN) {
                domainUrl = getCodeLoginConfiguration(
                    streamType,
                    Gson().fromJson(
                        psData.connectionInfoModel.codeLoginData, ModelServerInfo::class.java
                    ).serverInfo
                )
            } else {
                // For other login types, the stored domain URL is used unchanged and may be null.
                // The branches below check for that before any network call.
                domainUrl = psData.connectionInfoModel.domainUrl
            }
            // These values may be null. Each branch copies the ones it needs into locals and
            // checks them before calling out.
            username = psData.connectionInfoModel.username
            password = psData.connectionInfoModel.password
            playlistName = psData.connectionInfoModel.playlistName
            codeModeToken = psData.connectionInfoModel.codeModeToken
            playlistType = psData.connectionInfoModel.playlistType
            epgUrl = psData.connectionInfoModel.epgUrl

            when (requestType) {
                PSRequestType.FETCH_DATA -> {
                    when (streamType) {
                        PSStreamType.EPG -> {
                            // The loader is created once per request object and reused by later
                            // EPG fetches until its scope is cancelled. cancelPendingOperations
                            // relies on the same isInitialized check.
                            if (!this@PSFetchDataRequest::epg.isInitialized || !epg.scope.isActive) {
                                // Replaces the loader when none exists yet or when
                                // cancelPendingOperations has cancelled its scope. Launching on a
                                // cancelled scope would start nothing.
                                epg = get<EpgLoader>()
                            }
                            // Maps the EPG outcome onto the shared listeners. Only
                            // EpgStatus.COMPLETED.code counts as success. Any other status goes to
                            // the error listener with no throwable, with the status as its code.
                            val listener = object : EpgCallback {
                                override fun onComplete(status: Int) {
                                    if (status == EpgStatus.COMPLETED.code) hSuccessListener?.invoke(EpgStatus.COMPLETED.code)
                                    else hErrorListener?.invoke(PSError(null, status))
                                }
                            }
                            // EpgDateLoader is passed as the coroutine body, so the load runs on
                            // the loader's own scope. That scope, unlike psAuthData.scope, is the
                            // one cancelPendingOperations cancels.
                            epg.scope.launch(block = EpgDateLoader(epg, listener))
                        }

                        // Downloads the playlist at domainUrl as a raw stream. Only onSdkError and
                        // onSdkResponseInInputStream act here; the other callbacks are no-ops.
                        PSStreamType.M3U -> {
                            val url = domainUrl
                            if (url != null) {
                                psApiRepository.fetchContent(object : SdkCallback {
                                    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

                                    override fun onSdkError(t: Throwable) {
                                        // Transport or HTTP failures from fetchContent are
                                        // reported with code 1.
                                        hErrorListener?.invoke(PSError(t, 1))
                                    }

                                    override fun onSdkResponseInInputStream(inputStream: InputStream) {
                                        // Parsing runs on the StreamRepository scope, so the
                                        // network callback returns at once. The job reports 3 for
                                        // success; any other code is forwarded as an error.
                                        psAuthData.scope.launch(
                                            block = StreamRefreshJob(psAuthData, inputStream) { code: Int ->
                                                if (code == 3) hSuccessListener?.invoke(code)
                                                else hErrorListener?.invoke(PSError(null, code))
                                            }
                                        )
                                    }

                                    override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                                    override fun onSdkToken(token: String) {}
                                    override fun onSdkVpnResponse(vpn: VpnModel) {}
                                    override fun onSdkResponse(o: Any?) {}
                                }, url)
                            } else {
                                // With no URL there is no network call at all, and the error
                                // arrives synchronously during execute.
                                hErrorListener?.invoke(
                                    PSError(IllegalStateException("Do not forget to pass required credential"), 6)
                                )
                            }
                        }

                        else -> {
                            // Playlist types other than XSTREAM and ONESTREAM are downloaded whole
                            // from domainUrl. They are then parsed by a job chosen from the stream
                            // type.
                            if (playlistType != PSPlaylistType.XSTREAM && playlistType != PSPlaylistType.ONESTREAM) {
                                val url = domainUrl
                                if (url != null) {
                                    psApiRepository.fetchContent(object : SdkCallback {
                                        override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

                                        override fun onSdkError(t: Throwable) {
                                            hErrorListener?.invoke(PSError(t, 1))
                                        }

                                        override fun onSdkResponseInInputStream(inputStream: InputStream) {
                                            // The parser is chosen only after the download
                                            // completes. For a stream type other than LIVE, VOD or
                                            // SERIES, the body is fetched and then discarded with
                                            // error 6.
                                            when (streamType) {
                                                // LIVE uses StreamRefreshJob, the same parser the
                                                // M3U branch above uses.
                                                PSStreamType.LIVE -> psAuthData.scope.launch(
                                                    block = StreamRefreshJob(psAuthData, inputStream) { code: Int ->
                                                        if (code == 3) hSuccessListener?.invoke(code)
                                                        else hErrorListener?.invoke(PSError(null, code))
                                                    }
                                                )

                                                // VOD streams are parsed by RefreshStreamsJob. Code
                                                // 3 is treated as success, as in the other branches.
                                                PSStreamType.VOD -> psAuthData.scope.launch(
                                                    block = RefreshStreamsJob(psAuthData, inputStream) { code: Int ->
                                                        if (code == 3) hSuccessListener?.invoke(code)
                                                        else hErrorListener?.invoke(PSError(null, code))
                                                    }
                                                )

                                                // SERIES uses SeriesRefreshJob with the same code-3
                                                // success rule.
                                                PSStreamType.SERIES -> psAuthData.scope.launch(
                                                    block = SeriesRefreshJob(psAuthData, inputStream) { code: Int ->
                                                        if (code == 3) hSuccessListener?.invoke(code)
                                                        else hErrorListener?.invoke(PSError(null, code))
                                                    }
                                                )

                                                else -> hErrorListener?.invoke(
                                                    PSError(
                                                        IllegalStateException("Do not forget to pass required credential"),
                                                        6
                                                    )
                                                )
                                            }
                                        }

                                        override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                                        override fun onSdkToken(token: String) {}
                                        override fun onSdkVpnResponse(vpn: VpnModel) {}
                                        override fun onSdkResponse(o: Any?) {}
                                    }, url)
                                } else {
                                    hErrorListener?.invoke(
                                        PSError(IllegalStateException("Do not forget to pass required credential"), 6)
                                    )
                                }
                            } else {
                                // Replaced by the categories delivered before the streams response
                                var categoryList = ArrayList<CategoryModel>()
                                // XSTREAM and ONESTREAM servers are queried through the login API,
                                // which delivers categories before the streams reply.
                                val callback = object : SdkCallback {
                                    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
                                        // Categories are persisted for this stream type as soon as
                                        // they arrive, before the streams reply is processed.
                                        psAuthData.saveCategories(streamType, categories)
                                        // Kept so the later onSdkResponse call can hand these
                                        // categories to the dispatcher.
                                        categoryList = categories
                                    }

                                    // The listener hears about the failure first. Then, if a
                                    // stream type is known, RefreshStreamJob is launched for that
                                    // type. The missing-credential path at the end of this branch
                                    // calls this same method, so it also triggers that job.
                                    override fun onSdkError(t: Throwable) {
                                        hErrorListener?.invoke(PSError(t, 1))
                                        // Without a stream type, there is nothing to refresh, so
                                        // only the error is reported.
                                        val type = streamType ?: return
                                        psAuthData.scope.launch(block = RefreshStreamJob(psAuthData, type))
                                    }

                                    // A non-String reply becomes null through `as?`. The reply,
                                    // loginType, streamType and a StreamTypeDispatcher go to
                                    // letIfNotNull. The dispatcher gets a new ObjectRef holding
                                    // categoryList as it stands when the reply arrives. Error 6 is
                                    // reported whenever letIfNotNull yields null.
                                    override fun onSdkResponse(o: Any?) {
                                        letIfNotNull(
                                            o as? String,
                                            loginType,
                                            streamType,
                                            StreamTypeDispatcher(param, this@PSFetchDataRequest, Ref.ObjectRef<ArrayList<CategoryModel>>().also { it.element = categoryList })
                                        ) ?: hErrorListener?.invoke(
                                            PSError(IllegalStateException("Do not forget to pass required credential"), 6)
                                        )
                                    }

                                    override fun onSdkResponseInInputStream(inputStream: InputStream) {}
                                    override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                                    override fun onSdkToken(token: String) {}
                                    override fun onSdkVpnResponse(vpn: VpnModel) {}
                                }
                                // Gets the whole param, so fields beyond the five credentials
                                // below are also available to the call.
                                val function = LoginCredentialFunction(callback, psApiRepository, param)
                                // These properties belong to another class, so they cannot be
                                // smart-cast. Copying them into locals lets the null check below
                                // hold for the call.
                                val currentLoginType = loginType
                                val url = domainUrl
                                val type = streamType
                                val user = username
                                val pass = password
                                // Runs only when every credential is present
                                val result = if (currentLoginType != null && url != null && type != null && user != null && pass != null) {
                                    // A missing credential skips this call, and result stays null.
                                    function(currentLoginType, url, type, user, pass)
                                } else {
                                    null
                                }
                                // A null result, whether from a missing credential or from the
                                // call, is routed through callback.onSdkError. The listener
                                // therefore sees code 1 here, not 6.
                                if (result == null) {
                                    callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
                                }
                            }
                        }
                    }
                }

                // CATCHUP details use StreamRequestLambda. Every other stream type uses
                // StreamCredentialFunction with the whole param. Both require a stream id.
                PSRequestType.GET_DESCRIPTION -> {
                    if (streamType == PSStreamType.CATCHUP) {
                        // A String reply is parsed on the StreamRepository scope, and the
                        // resulting catchup pairs go to hCatchupListener.
                        val callback = object : SdkCallback {
                            override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

                            override fun onSdkError(t: Throwable) {
                                // Receives both transport errors and the missing-credential case
                                // below, always with code 1.
                                hErrorListener?.invoke(PSError(t, 1))
                            }

                            override fun onSdkResponse(o: Any?) {
                                (o as? String)?.let { response ->
                                    if (streamType == PSStreamType.CATCHUP) {
                                        // ParseJsonJob gets the stream id, or "" if none is set,
                                        // along with the repository.
                                        psAuthData.scope.launch(
                                            block = ParseJsonJob(response, streamId ?: "", psAuthData) { catchup: List<Pair<String, ArrayList<CatchupShowModel>>> ->
                                                hCatchupListener?.invoke(catchup)
                                            }
                                        )
                                        // Keeps this branch's value non-null, so the outer `?:`
                                        // does not also report error 0 after the job is launched.
                                        Unit
                                    } else {
                                        ModelMapper.mapMediaInfo(JSONObject(response), streamType, streamId)?.let { model ->
                                            if (!model.release_year.isBlankOrNullString()) {
                                                psAuthData.scope.launch(
                                                    block = StreamFetcher(streamType, psAuthData, streamId, model.release_year)
                                                )
                                            }
                                            hDescriptionListener?.invoke(model)
                                        } ?: hErrorListener?.invoke(PSError(null, 6))
                                    }
                                } ?: hErrorListener?.invoke(PSError(null, 0))
                            }

                            override fun onSdkResponseInInputStream(inputStream: InputStream) {}
                            override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                            override fun onSdkToken(token: String) {}
                            override fun onSdkVpnResponse(vpn: VpnModel) {}
                        }
                        // Takes only the repository and callback; the six arguments below supply
                        // everything else.
                        val function = StreamRequestLambda(psApiRepository, callback)
                        val currentLoginType = loginType
                        val url = domainUrl
                        val type = streamType
                        val user = username
                        val pass = password
                        val id = streamId
                        // Compared with FETCH_DATA, the stream id is also required. A missing one
                        // means no call is made.
                        val result = if (currentLoginType != null && url != null && type != null && user != null && pass != null && id != null) {
                            function(currentLoginType, url, type, user, pass, id)
                        } else {
                            null
                        }
                        // Missing values come back through onSdkError, so the listener sees code
                        // 1.
                        if (result == null) {
                            callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
                        }
                    } else {
                        // Callback for the non-CATCHUP description. A String reply is mapped to a
                        // MediaInfoModel and sent to hDescriptionListener.
                        val callback = object : SdkCallback {
                            override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

                            override fun onSdkError(t: Throwable) {
                                // Network failures and missing credentials both arrive here with
                                // code 1.
                                hErrorListener?.invoke(PSError(t, 1))
                            }

                            override fun onSdkResponse(o: Any?) {
                                (o as? String)?.let { response ->
                                    if (streamType == PSStreamType.CATCHUP) {
                                        psAuthData.scope.launch(
                                            block = ParseJsonJob(response, streamId ?: "", psAuthData) { catchup: List<Pair<String, ArrayList<CatchupShowModel>>> ->
                                                hCatchupListener?.invoke(catchup)
                                            }
                                        )
                                        Unit
                                    } else {
                                        // An unknown id's reply (an array, no object) maps to none.
                                        (runCatching { JSONTokener(response).nextValue() }.getOrNull() as? JSONObject)?.let { ModelMapper.mapMediaInfo(it, streamType, streamId) }?.let { model ->
                                            if (!model.release_year.isBlankOrNullString()) {
                                                // When the mapped model has a release year,
                                                // StreamFetcher is launched with it. The listener is
                                                // called right after the launch, so it may run
                                                // before that job finishes.
                                                psAuthData.scope.launch(
                                                    block = StreamFetcher(streamType, psAuthData, streamId, model.release_year)
                                                )
                                            }
                                            // A reply that cannot be parsed, or that maps to null,
                                            // falls to error 6. Malformed text throws inside
                                            // runCatching and becomes null. A reply that is not a
                                            // String at all gives error 0.
                                            hDescriptionListener?.invoke(model)
                                        } ?: hErrorListener?.invoke(PSError(null, 6))
                                    }
                                } ?: hErrorListener?.invoke(PSError(null, 0))
                            }

                            override fun onSdkResponseInInputStream(inputStream: InputStream) {}
                            override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                            override fun onSdkToken(token: String) {}
                            override fun onSdkVpnResponse(vpn: VpnModel) {}
                        }
                        // Unlike the CATCHUP path, this function also receives the whole param.
                        val function = StreamCredentialFunction(callback, psApiRepository, param)
                        val currentLoginType = loginType
                        val url = domainUrl
                        val type = streamType
                        val user = username
                        val pass = password
                        val id = streamId
                        // The same six values must all be present. Otherwise the error path runs
                        // with code 1.
                        val result = if (currentLoginType != null && url != null && type != null && user != null && pass != null && id != null) {
                            function(currentLoginType, url, type, user, pass, id)
                        } else {
                            null
                        }
                        if (result == null) {
                            callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
                        }
                    }
                }

                // TMDB lookups only need the API key, the TMDB id and the stream type. The
                // connection credentials are not involved. Failures and missing values both reach
                // the error listener with code 1.
                PSRequestType.GET_TMDB_INFO -> {
                    val onResponse: (TmdbModel) -> Unit = { hTmdbListener?.invoke(it) }
                    val onError: (Throwable) -> Unit = { hErrorListener?.invoke(PSError(it, 1)) }
                    // Whenever letIfNotNull yields null, the ?: branch reports a
                    // missing-credential error through onError.
                    letIfNotNull(
                        tmdbApiKey,
                        tmdbId,
                        streamType,
                        StreamLinkLauncher(psApiRepository, onError, onResponse)
                    ) ?: onError(IllegalStateException("Do not forget to pass required credential"))
                }

                // tmdbTitle carries the searchText given to searchTmdb.
                PSRequestType.SEARCH_TMDB -> {
                    val onResponse: (SearchTmdbModel) -> Unit = { hTmdbSearchListener?.invoke(it) }
                    val onError: (Throwable) -> Unit = { hErrorListener?.invoke(PSError(it, 1)) }
                    // Needs the key, the title and the stream type. Otherwise onError reports code
                    // 1.
                    letIfNotNull(
                        tmdbApiKey,
                        tmdbTitle,
                        streamType,
                        TmdbStreamResolver(psApiRepository, onError, onResponse)
                    ) ?: onError(IllegalStateException("Do not forget to pass required credential"))
                }

                // Actor search uses only the key and the search word; no stream type is needed.
                PSRequestType.TMDB_ACTOR_SEARCH -> {
                    val onResponse: (SearchActorTmdbModel) -> Unit = { hTmdbActorSearchListener?.invoke(it) }
                    val onError: (Throwable) -> Unit = { hErrorListener?.invoke(PSError(it, 1)) }
                    letIfNotNull(
                        tmdbApiKey,
                        tmdbSearchWord,
                        ActorSearchLauncher(psApiRepository, onError, onResponse)
                    ) ?: onError(IllegalStateException("Do not forget to pass required credential"))
                }

                // Looks up an actor's titles on the playlist server. tmdbSearchWord carries the
                // actor name, and page and perPage travel inside param.
                PSRequestType.ACTORS_MOVIES_AND_SERIES -> {
                    val callback = object : SdkCallback {
                        override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

                        override fun onSdkError(t: Throwable) {
                            hErrorListener?.invoke(PSError(t, 1))
                        }

                        // A String reply goes to LoginStreamTypeHandler together with this request
                        // object. A non-String reply gives error 0.
                        override fun onSdkResponse(o: Any?) {
                            (o as? String)?.let { response ->
                                letIfNotNull(
                                    loginType,
                                    streamType,
                                    LoginStreamTypeHandler(param, this@PSFetchDataRequest, response)
                                )
                            } ?: hErrorListener?.invoke(PSError(null, 0))
                        }

                        override fun onSdkResponseInInputStream(inputStream: InputStream) {}
                        override fun onSdkResponseWithDns(o: Any?, dnsInfoModel: DnsInfoModel) {}
                        override fun onSdkToken(token: String) {}
                        override fun onSdkVpnResponse(vpn: VpnModel) {}
                    }
                    // Here the missing-value case goes through callback.onSdkError, so it is
                    // reported with code 1.
                    letIfNotNull(
                        loginType,
                        domainUrl,
                        streamType,
                        tmdbSearchWord,
                        CredentialCheckFunction(callback, psApiRepository, param)
                    ) ?: callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
                }

                // OMDb search needs the key and the stream type. The movie, series, season and
                // episode titles are read from param by OmdbStreamLauncher.
                PSRequestType.SEARCH_OMDB -> {
                    val onResponse: (SearchOMDBModel) -> Unit = { hOmdbSearchListener?.invoke(it) }
                    val onError: (Throwable) -> Unit = { hErrorListener?.invoke(PSError(it, 1)) }
                    letIfNotNull(
                        omdbApiKey,
                        streamType,
                        OmdbStreamLauncher(psApiRepository, param, onError, onResponse)
                    ) ?: onError(IllegalStateException("Do not forget to pass required credential"))
                }

                else -> {}
            }
        }
    }

    /**
     * Inner class, so its listener setters write to the enclosing request. Its private fields hold
     * the request settings until execute. Each request-kind method overwrites hPsRequestType, so
     * the last one called wins. For example, fetchData(LIVE) followed by getDetails(VOD, "12")
     * runs GET_DESCRIPTION for VOD. Fields are never reset, so values from earlier calls carry
     * into later executes.
     */
    inner class FetchRequestBuilder : PSFetchDataRequestBuilder {
        private var hPsRequestType: PSRequestType? = null
        private var hPsStreamType: PSStreamType? = null
        private var hStreamId: String? = null
        private var hTmdbApiKey: String? = null
        private var hTmdbId: String? = null
        private var hTmdbTitle: String? = null
        private var hTmdbSearchWord: String? = null
        private var hOmdbApiKey: String? = null
        private var hOmdbMovieTitle: String? = null
        private var hOmdbSeriesTitle: String? = null
        private var hOmdbSeasonTitle: String? = null
        private var hOmdbEpisodeTitle: String? = null
        /**
         * Defaults apply unless getActorsMovieOrSeries sets other values: page 0 with 100 per
         * page.
         */
        private var hPage: Int? = 0
        private var hPerPage: Int? = 100

        /**
         * Stored on the outer object, so it replaces any listener another builder of the same
         * instance set.
         */
        override fun onResponse(listener: (Int) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hSuccessListener = listener
            return this
        }

        /**
         * Also stored on the outer object and shared by every request kind this instance runs.
         */
        override fun onError(listener: (PSError) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hErrorListener = listener
            return this
        }

        fun onDescriptionResponse(listener: (MediaInfoModel) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hDescriptionListener = listener
            return this
        }

        fun onCatchupResponse(listener: (List<Pair<String, ArrayList<CatchupShowModel>>>) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hCatchupListener = listener
            return this
        }

        fun onOmdbSearchResponse(listener: (SearchOMDBModel) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hOmdbSearchListener = listener
            return this
        }

        fun onActorSeriesListener(listener: (ArrayList<SeriesModel>) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hActorsSeriesListener = listener
            return this
        }

        fun onActorVodListener(listener: (ArrayList<VodModel>) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hActorsVodListener = listener
            return this
        }

        fun onTmdbResponse(listener: (TmdbModel) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hTmdbListener = listener
            return this
        }

        fun onTmdbActorSearchResponse(listener: (SearchActorTmdbModel) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hTmdbActorSearchListener = listener
            return this
        }

        /** The listener of SEARCH_TMDB results. */
        fun onTmdbSearchResponse(listener: (SearchTmdbModel) -> Unit): FetchRequestBuilder {
            this@PSFetchDataRequest.hTmdbSearchListener = listener
            return this
        }

        /** Stops what this builder's request runs (the EPG import, the API calls). */
        fun cancelPendingOperations() = this@PSFetchDataRequest.cancelPendingOperations()

        /**
         * Used for LIVE, VOD, SERIES, EPG and M3U imports. init chooses the path from the stream
         * type and playlist type.
         */
        fun fetchData(psStreamType: PSStreamType): FetchRequestBuilder {
            hPsRequestType = PSRequestType.FETCH_DATA
            hPsStreamType = psStreamType
            return this
        }

        /**
         * Leaves hPsStreamType as it was. The actor search in init does not read it.
         */
        fun tmdbActorSearch(
            tmdbApiKey: String, searchText: String
        ): FetchRequestBuilder {
            hPsRequestType = PSRequestType.TMDB_ACTOR_SEARCH
            hTmdbApiKey = tmdbApiKey
            hTmdbSearchWord = searchText
            return this
        }

        /**
         * The actor name is stored as the search word that init passes to CredentialCheckFunction.
         */
        fun getActorsMovieOrSeries(
            psStreamType: PSStreamType, actorName: String, page: Int, perPage: Int
        ): FetchRequestBuilder {
            hPsRequestType = PSRequestType.ACTORS_MOVIES_AND_SERIES
            hPsStreamType = psStreamType
            hTmdbSearchWord = actorName
            hPage = page
            hPerPage = perPage
            return this
        }

        /**
         * tmdbTitle is stored too, but the GET_TMDB_INFO branch of init passes only the key, the
         * id and the stream type.
         */
        fun getTmdb(
            psStreamType: PSStreamType, tmdbApiKey: String, tmdbId: String, tmdbTitle: String
        ): FetchRequestBuilder {
            hPsRequestType = PSRequestType.GET_TMDB_INFO
            hPsStreamType = psStreamType
            hTmdbApiKey = tmdbApiKey
            hTmdbId = tmdbId
            hTmdbTitle = tmdbTitle
            return this
        }

        /**
         * The stream id is required. init reports code 1 if it is null at execute time.
         */
        fun getDetails(psStreamType: PSStreamType, streamId: String): FetchRequestBuilder {
            hPsRequestType = PSRequestType.GET_DESCRIPTION
            hPsStreamType = psStreamType
            hStreamId = streamId
            return this
        }

        /**
         * The parameters share the field names, so `this.` is needed to assign the fields. Any
         * title may be null.
         */
        fun searchOMDB(
            psStreamType: PSStreamType,
            omdbApiKey: String,
            hOmdbMovieTitle: String?,
            hOmdbSeriesTitle: String?,
            hOmdbSeasonTitle: String?,
            hOmdbEpisodeTitle: String?
        ): FetchRequestBuilder {
            hPsRequestType = PSRequestType.SEARCH_OMDB
            hPsStreamType = psStreamType
            hOmdbApiKey = omdbApiKey
            // Titles are copied as given, and null values are kept.
            this.hOmdbMovieTitle = hOmdbMovieTitle
            this.hOmdbSeriesTitle = hOmdbSeriesTitle
            this.hOmdbSeasonTitle = hOmdbSeasonTitle
            this.hOmdbEpisodeTitle = hOmdbEpisodeTitle
            return this
        }

        /**
         * The trailing comma in the parameter list is allowed by Kotlin.
         */
        fun searchTmdb(
            psStreamType: PSStreamType,
            tmdbApiKey: String,
            searchText: String,
        ): FetchRequestBuilder {
            // Stores searchText in hTmdbTitle, which the SEARCH_TMDB branch reads.
            hPsRequestType = PSRequestType.SEARCH_TMDB
            hPsStreamType = psStreamType
            hTmdbApiKey = tmdbApiKey
            hTmdbTitle = searchText
            return this
        }

        /**
         * Each call builds a fresh OmdbRequest from the current fields and runs init
         * synchronously. Credential checks, EPG loader setup and early errors happen on the
         * caller's thread. Replies come later through the callbacks.
         */
        fun execute() {
            OmdbRequest().apply {
                init(
                    this.apply {
                        requestType = hPsRequestType
                        streamType = hPsStreamType
                        streamId = hStreamId
                        tmdbApiKey = hTmdbApiKey
                        tmdbId = hTmdbId
                        tmdbTitle = hTmdbTitle
                        tmdbSearchWord = hTmdbSearchWord
                        omdbApiKey = hOmdbApiKey
                        omdbMovieTitle = hOmdbMovieTitle
                        omdbSeriesTitle = hOmdbSeriesTitle
                        omdbSeasonTitle = hOmdbSeasonTitle
                        omdbEpisodeTitle = hOmdbEpisodeTitle
                        page = hPage
                        perPage = hPerPage
                    }
                )
            }
        }
    }

    /**
     * Case-insensitive substring test: "Xstream_Codes" matches, and "m3u" does not.
     */
    private fun isXstreamCodeLogin(code: String) =
        code.contains("XSTREAM", true)

    fun cancelPendingOperations() {
        // The EPG loader is created lazily, so its scope is cancelled only if a load was ever
        // started, and a later EPG fetch makes a new one. Jobs launched on psAuthData.scope are not
        // cancelled here. The repository's running jobs are cancelled; it takes later fetches.
        if (::epg.isInitialized) epg.scope.coroutineContext.cancel(CancellationException("Cancel scope manually when OutOfMemoryException"))
        // Only the repository scope's children are cancelled, so the scope itself stays active for
        // later fetches. Parsing jobs already launched on psAuthData.scope keep running.
        psApiRepository.scope.coroutineContext.cancelChildren(CancellationException("Cancel scope manually when OutOfMemoryException"))
    }
}
