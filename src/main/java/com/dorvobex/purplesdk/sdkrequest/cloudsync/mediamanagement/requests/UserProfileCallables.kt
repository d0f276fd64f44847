package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import java.util.concurrent.Callable

// The local writes and reads of the media-cloud profile calls, run through CoroutinesRoom.execute
// on the profile DAO's database. A null value keeps what the row has.

private fun UserProfileDao_Impl.update(sql: String, vararg args: Any?) {
    database.compileStatement(sql).apply { bindAll(*args) }.executeUpdateDelete()
}

/** The first profile row of [statement], or null; the statement is released. */
class ActiveProfileQueryCallable(
    private val dao: UserProfileDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<UserProfileModel?> {
    override fun call(): UserProfileModel? = try {
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) UserProfileDao_Impl.readProfile(it) else null }
    } finally {
        statement.release()
    }
}

/** Writes a media-cloud profile reply over the local row of cloud profile [profileId]. */
class InsertUserProfileCallable(
    private val dao: UserProfileDao_Impl,
    private val profileName: String?,
    private val parentalPin: String?,
    private val pin: String?,
    private val profileImage: String?,
    private val profileId: String?
) : Callable<Unit> {
    override fun call() = dao.update(
        "UPDATE UserProfileModel SET profileName = COALESCE(?, profileName), parentalPin = COALESCE(?, parentalPin), " +
            "pin = COALESCE(?, pin), profileImage = COALESCE(?, profileImage) WHERE profileId = ?",
        profileName, parentalPin, pin, profileImage, profileId
    )
}

/** Writes the pin and the parental pin of local profile [uid]. */
class ProfilePinUpdateCallable(
    private val dao: UserProfileDao_Impl,
    private val pin: String?,
    private val parentalPin: String?,
    private val uid: Long
) : Callable<Unit> {
    override fun call() = dao.update(
        "UPDATE UserProfileModel SET pin = COALESCE(?, pin), parentalPin = COALESCE(?, parentalPin) WHERE uid = ?",
        pin, parentalPin, uid
    )
}

/** Writes the name, and the cloud id unless it is empty, of local profile [uid]. */
class UpdateLocalProfileCallable(
    private val dao: UserProfileDao_Impl,
    private val profileId: String,
    private val profileName: String,
    private val uid: Long
) : Callable<Unit> {
    override fun call() = dao.update(
        "UPDATE UserProfileModel SET profileId = COALESCE(NULLIF(?, ''), profileId), profileName = ? WHERE uid = ?",
        profileId, profileName, uid
    )
}
