package dao

import app.connection.UserDataManageDao
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import java.util.concurrent.Callable

// Local writes of the media-cloud profile and bulk-favourite calls, run through
// CoroutinesRoom.execute on the DAO's database.

/** Writes the name, and the cloud id unless it is empty, of local profile [uid]. */
class UpdateLocalProfileCallable(
    private val dao: UserProfileDao_Impl,
    private val profileId: String,
    private val profileName: String,
    private val uid: Long
) : Callable<Unit> {
    override fun call() {
        dao.database.compileStatement("UPDATE UserProfileModel SET profileId = COALESCE(NULLIF(?, ''), profileId), profileName = ? WHERE uid = ?")
            .use { it.bindAll(profileId, profileName, uid); it.executeUpdateDelete() }
    }
}

/** Stores [favourites] as favourites of profile [profileId] (local row [localProfileId]) of connection [connectionId]. */
class UserDataSaveTransaction(
    private val dao: UserDataManageDao,
    private val favourites: List<UserDataManageModel>?,
    private val connectionId: Long,
    private val profileId: String?,
    private val localProfileId: Long
) : Callable<Unit> {
    override fun call() = dao.database.runInTransaction<Unit> {
        dao.insertUserData.insert(favourites.orEmpty().map {
            it.copy(connectionId = connectionId, profileId = profileId, localProfileId = localProfileId, favourite = true)
        })
    }
}
