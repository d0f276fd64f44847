/*
 * Stores, lists and checks favourite shorts keyed by one connection, playlist and optional user
 * profile. Each method launches a coroutine on the given scope, calls the shorts favourite DAO
 * with those key fields, then hands the outcome to its callback inside launchOnMain. Results reach
 * callers only through the callbacks, and if a DAO call throws, that callback is not run.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsFavouriteDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The connection and profile are fixed at construction, so every lookup, insert and delete made
 * through one instance uses the same key values.
 */
class ShortFavouriteDataDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel,
    private val userProfileModel: UserProfileModel?
) {

    fun isFavouriteShort(shortUId: Long, isFavourite: (Boolean) -> Unit) {
        scope.launch {
            // With no profile, profileId is null and localProfileId falls back to 0, so a null
            // userProfileModel queries with the pair (null, 0).
            val result = psDatabase.shortsFavouriteDataDao().isFavouriteExist(
                shortUId = shortUId,
                connectionId = connectionModel.uid,
                playlistId = connectionModel.playlistId,
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0
            )
            launchOnMain {
                isFavourite(result)
            }
        }
    }

    fun favShortsList(favShortsList: (List<ShortsDataModel>) -> Unit) {
        scope.launch {
            val resultList = psDatabase.shortsFavouriteDataDao().getFavouriteShorts(
                connectionId = connectionModel.uid,
                playlistId = connectionModel.playlistId,
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0
            )
            launchOnMain {
                favShortsList(resultList)
            }
        }
    }

    fun addFavouriteShort(shortUId: Long, addedFavourite: () -> Unit) {
        scope.launch {
            val model = ShortsFavouriteDataModel(
                connectionId = connectionModel.uid,
                playlistId = connectionModel.playlistId,
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0,
                shortUID = shortUId
            )
            // The callback is scheduled only after addFavourite returns, so favShortsList called
            // from addedFavourite runs after the insert call.
            psDatabase.shortsFavouriteDataDao().addFavourite(model)
            launchOnMain {
                addedFavourite()
            }
        }
    }

    fun removeFavouriteShort(shortUId: Long, removed: () -> Unit) {
        scope.launch {
            // Passes the same key fields that addFavouriteShort stores, so the delete is keyed the
            // same way as the insert.
            psDatabase.shortsFavouriteDataDao().removeFavourite(
                shortUId = shortUId,
                connectionId = connectionModel.uid,
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0,
                playlistId = connectionModel.playlistId
            )
            launchOnMain {
                removed()
            }

        }
    }
}
