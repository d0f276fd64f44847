/*
 * Reads the active profile and inserts or replaces profiles in the UserProfileModel table through
 * the PSDatabase read and write helpers. readProfile maps one cursor row to a model by column
 * name. It sits in the companion with @JvmStatic, so other code can map profile rows without a dao
 * instance.
 */
package app.connection

import android.database.Cursor
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bool
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import dao.UserProfileDao

/** PSDatabase.userProfileDao(). */
class UserProfileDao_Impl(@JvmField val database: PSDatabase) : UserProfileDao {
    /**
     * The flag is compared with 1 because booleans are stored as integers. With no ORDER BY, when
     * several profiles are flagged, the one returned is whichever SQLite yields first. With none
     * flagged, the result is null.
     */
    override suspend fun getActivateProfile(): UserProfileModel? =
        database.read("SELECT * FROM UserProfileModel WHERE activateProfile = 1 LIMIT 1") { if (it.moveToFirst()) readProfile(it) else null }

    /**
     * The 19 values are bound in the same order as the column list. A uid of 0 becomes NULL so
     * that the database assigns the key, and a stored uid is replaced.
     */
    override suspend fun insert(model: UserProfileModel): Long = database.write(
        "INSERT OR REPLACE INTO `UserProfileModel` (`uid`,`_id`,`connectionId`,`activateProfile`,`lastUsed`,`parentalPin`,`pin`,`playlistId`,`profileId`,`profileImage`,`profileName`,`userId`,`deviceId`,`favorite_liveTv`,`favorite_movie`,`favorite_show`,`history_liveTv`,`history_movie`,`history_show`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        model.uid, model.id, model.connectionId, model.activateProfile, model.lastUsed, model.parentalPin, model.pin,
        model.playlistId, model.profileId, model.profileImage, model.profileName, model.userId, model.deviceId,
        model.favoriteLiveTv, model.favoriteMovie, model.favoriteShow, model.historyLiveTv, model.historyMovie, model.historyShow
    )

    /**
     * readProfile throws when _id is NULL, because of the !!.
     */
    companion object {
        /** Maps the row the cursor stands on. */
        @JvmStatic
        fun readProfile(c: Cursor) = UserProfileModel(
            c.long("uid"), c.str("_id")!!, c.long("connectionId"), c.bool("activateProfile"), c.str("lastUsed"),
            c.str("parentalPin"), c.str("pin"), c.str("playlistId"), c.str("profileId"), c.str("profileImage"),
            c.str("profileName"), c.str("userId"), c.str("deviceId"), c.bool("favorite_liveTv"), c.bool("favorite_movie"),
            c.bool("favorite_show"), c.bool("history_liveTv"), c.bool("history_movie"), c.bool("history_show")
        )
    }
}
