/*
 * Copies the five profile fields of a media-cloud reply into a new UserProfileModel; every other
 * field keeps its constructor default.
 */
package mapper

import com.dorvobex.purplesdk.sdkmodels.AccessProfileModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel

/** A media-cloud profile reply as a local profile row. */
object AccessProfileMapper {
    fun toUserProfileModel(profile: AccessProfileModel): UserProfileModel = UserProfileModel(
        profileId = profile.profile_id, profileName = profile.profile_name, profileImage = profile.profile_image,
        pin = profile.pin, parentalPin = profile.parental_pin
    )
}
