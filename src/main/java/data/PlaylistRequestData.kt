package data

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs

/**
 * What one PUPlaylistRequest call needs. The credential is the stored user-cloud token, null
 * while no user is logged in.
 */
class PlaylistRequestData {
    var connectionInfoModel: ConnectionInfoModel? = null
    var credential: String? = PSPrefs.getPurpleUserAccessToken().ifEmpty { null }
    var uId: Long? = null
    var playlistId: String? = null
}
