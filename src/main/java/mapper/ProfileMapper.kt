package mapper

import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.AllProfilesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel

/** A profile of the media cloud's profile list as a local profile row; the caller sets its connection. */
object ProfileMapper {
    @JvmStatic
    fun map(profile: AllProfilesModel): UserProfileModel = UserProfileModel(
        profileId = profile._id, profileName = profile.profile_name, profileImage = profile.profile_image,
        pin = profile.pin, parentalPin = profile.parental_pin, userId = profile.user_id,
        playlistId = profile.playlist_id, lastUsed = profile.last_used
    )
}
