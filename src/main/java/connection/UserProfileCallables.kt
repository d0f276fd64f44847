package connection

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.connection.UserDataManageDao
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import java.util.concurrent.Callable

// Reads and writes of the media-cloud profile and favourite calls, run through
// CoroutinesRoom.execute on the DAO's database. A null value, or an empty one where said, keeps
// what the row has.

private fun UserProfileDao_Impl.update(sql: String, vararg args: Any?) {
    database.compileStatement(sql).use { it.bindAll(*args); it.executeUpdateDelete() }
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

/** Writes the name and the parental pin of local profile [uid]; an empty value keeps the stored one. */
class ProfilePinUpdateCallable(
    private val dao: UserProfileDao_Impl,
    private val profileName: String,
    private val parentalPin: String,
    private val uid: Long
) : Callable<Unit> {
    override fun call() = dao.update(
        "UPDATE UserProfileModel SET profileName = COALESCE(NULLIF(?, ''), profileName), " +
            "parentalPin = COALESCE(NULLIF(?, ''), parentalPin) WHERE uid = ?",
        profileName, parentalPin, uid
    )
}

/** The first column of the first row of [statement] (a favourite's cloud id), or null; the statement is released. */
class UserDataQueryCallable(
    private val dao: UserDataManageDao,
    private val statement: RoomSQLiteQuery
) : Callable<String?> {
    override fun call(): String? = try {
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) it.getString(0) else null }
    } finally {
        statement.release()
    }
}
