package config

import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.PSRequestType

/**
 * The parameters of one SDK request (login, playlist switch, data fetch or lookup), filled by the
 * request's builder and read along the request's path.
 */
class OmdbRequest {
    var uid: Long = 0
    var connectionId: Long = 0
    var isCurrentLogin: Boolean = false
    var isPrimary: Boolean = false
    var isBlocked: Boolean = false
    var countlyEnabled: Boolean = false
    var requestType: PSRequestType? = null
    var streamType: PSStreamType? = null
    var loginType: PSLoginType? = null
    var playlistType: PSPlaylistType? = null
    var type: PSConnectionType? = null
    var dnsAuthType: PSDnsAuthType? = null
    var streamId: String? = null
    var tmdbApiKey: String? = null
    var tmdbId: String? = null
    var tmdbTitle: String? = null
    var tmdbSearchWord: String? = null
    var omdbApiKey: String? = null
    var omdbMovieTitle: String? = null
    var omdbSeriesTitle: String? = null
    var omdbSeasonTitle: String? = null
    var omdbEpisodeTitle: String? = null
    /** The page (from 1) and page size of an actor's movies or series. */
    var page: Int? = null
    var perPage: Int? = null
    var domainUrl: String? = null
    var epgUrl: String? = null
    /** The panel's address; a stored connection's domainUrl when a switch copies it in. */
    var baseUrl: String? = null
        get() = field ?: domainUrl
    var url: String? = null
    var username: String? = null
    var password: String? = null
    var playlistName: String? = null
    var playlistId: String? = null
    var loginCode: String? = null
    var resellerCode: String? = null
    var codeModeToken: String? = null
    var token: String? = null
    var selectedDns: String? = null
    var pinCode: String? = null
    var expiresAt: Long? = null
    var primarySetting: String? = null
    var secondarySetting: String? = null
    var extraSetting: String? = null

    /** Appended to the config's universal code-mode URL: the login code. */
    fun codeModeSuffix(): String = loginCode.orEmpty()
}
