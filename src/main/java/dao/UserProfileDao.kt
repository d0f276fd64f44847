package dao

import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel

/** Media-cloud profiles stored per connection (table UserProfileModel). */
interface UserProfileDao {
    /** The profile marked active, or null. */
    suspend fun getActivateProfile(): UserProfileModel?

    suspend fun insert(model: UserProfileModel): Long
}
