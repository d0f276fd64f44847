/*
 * Holds the SQL, binding and row mapping that UserDataManageDao uses for the UserDataManageModel
 * table, plus the Callables it hands to Room. The adapters and the shared statement compile their
 * SQL from createQuery. Each callable takes the dao, uses its adapters and dao.database, and does
 * one piece of work. The query callables release their RoomSQLiteQuery when they finish, so each
 * query object is used for only one call. Column order is defined once, in USER_DATA_COLUMNS, and
 * bindUserData follows it.
 */
package app.connection

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.bool
import com.dorvobex.purplesdk.sdkdatabase.intOrNull
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import java.util.concurrent.Callable

/**
 * The favourite, lock and hide flags of the profiles (table UserDataManageModel), as Kotlin calls
 * them: PSDatabase.userDataDao(), implemented in Java by UserDataManageDao.
 */
interface UserDataDaoContract {
    suspend fun queryUserData(connectionId: Long?, localProfileId: Long, profileId: String?, contentId: String?, contentType: String?): UserDataManageModel?

    /** Stores [model], or marks the stored row for its content a favourite. */
    suspend fun insertUserDataTransaction(model: UserDataManageModel): Any?

    /** Deletes [list], or every row when it is null or empty. */
    suspend fun removeUserData(list: List<UserDataManageModel>?): Any?

    /** Makes [list] the profile's favourites: stored rows are updated, new ones inserted, dropped ones unmarked. */
    suspend fun replaceUserDataList(list: List<UserDataManageModel>, playlistId: String?, profileId: String?, localProfileId: Long, connectionId: Long): Any?
}

/**
 * These 23 columns fix the order of the bound values. bindUserData binds positions 1 to 23 in this
 * order, and the update builds its SET list from this string. A new column must be added here, in
 * bindUserData, in readUserData and in the insert's placeholders.
 */
private const val USER_DATA_COLUMNS = "`uid`,`contentId`,`contentType`,`contentUrl`,`episode`,`favouriteId`,`imdbId`,`season`,`tmdbId`,`categoryId`,`categoryTitle`,`controlId`,`profileId`,`localProfileId`,`playlistId`,`connectionId`,`favourite`,`lock`,`lockType`,`archive`,`archiveType`,`hide`,`hiddenType`"

/**
 * uid is bound at position 1, which the insert wraps in nullif and the update sets to its own
 * value.
 */
private fun SupportSQLiteStatement.bindUserData(m: UserDataManageModel) = bindAll(
    m.uid, m.contentId, m.contentType, m.contentUrl, m.episode, m.favouriteId, m.imdbId, m.season, m.tmdbId, m.categoryId, m.categoryTitle,
    m.controlId, m.profileId, m.localProfileId, m.playlistId, m.connectionId, m.favourite, m.lock, m.lockType, m.archive, m.archiveType,
    m.hide, m.hiddenType
)

/**
 * Values are read by column name, so the order of columns in a query does not matter. Episode and
 * season use intOrNull, so a NULL stays apart from 0.
 */
private fun readUserData(c: Cursor) = UserDataManageModel(
    c.long("uid"), c.str("contentId"), c.str("contentType"), c.str("contentUrl"), c.intOrNull("episode"), c.str("favouriteId"), c.str("imdbId"),
    c.intOrNull("season"), c.str("tmdbId"), c.str("categoryId"), c.str("categoryTitle"), c.str("controlId"), c.str("profileId"),
    c.long("localProfileId"), c.str("playlistId"), c.long("connectionId"), c.bool("favourite"), c.bool("lock"), c.str("lockType"),
    c.bool("archive"), c.str("archiveType"), c.bool("hide"), c.str("hiddenType")
)

/** A row replaces the stored one with the same uid. */
class UserDataInsertStatement(database: RoomDatabase) : EntityInsertionAdapter<UserDataManageModel>(database) {
    // A row whose uid is already stored replaces that row. A uid of 0 becomes NULL, so the
    // database gives it a new key.
    override fun createQuery() = "INSERT OR REPLACE INTO `UserDataManageModel` ($USER_DATA_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SupportSQLiteStatement, entity: UserDataManageModel) = statement.bindUserData(entity)
}

/**
 * Matches on uid. OR ABORT makes a constraint violation undo this statement only.
 */
class UserDataUpdateStatement(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserDataManageModel>(database) {
    /**
     * The replace turns "`uid`,`contentId`" into "`uid` = ?,`contentId` = ?". The trailing " = ?"
     * covers the last column, hiddenType, so the SET list has 23 placeholders and the WHERE
     * placeholder is the 24th.
     */
    override fun createQuery() = "UPDATE OR ABORT `UserDataManageModel` SET ${USER_DATA_COLUMNS.replace("`,", "` = ?,")} = ? WHERE `uid` = ?"
    override fun bind(statement: SupportSQLiteStatement, entity: UserDataManageModel) {
        // This fills positions 1 to 23 and also sets uid to the value it already has.
        statement.bindUserData(entity)
        // Position 24 is the WHERE uid placeholder.
        statement.bindLong(24, entity.uid)
    }
}

class UserDataDeleteStatement(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserDataManageModel>(database) {
    override fun createQuery() = "DELETE FROM `UserDataManageModel` WHERE `uid` = ?"
    /**
     * Only uid is bound, so every other field of the entity is ignored.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: UserDataManageModel) = statement.bindLong(1, entity.uid)
}

class UserDataClearStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Having no WHERE clause, this empties the whole table.
     */
    override fun createQuery() = "DELETE FROM UserDataManageModel"
}

/** The first row of a UserDataManageModel query, or null. */
class UserDataQueryCallable(private val dao: UserDataManageDao, private val statement: RoomSQLiteQuery) : Callable<UserDataManageModel?> {
    /**
     * The finally block returns the query to Room's pool even when the query throws, so the
     * statement must not be used after call().
     */
    override fun call(): UserDataManageModel? = try {
        // use closes the cursor. Only the first row is mapped, and an empty result gives null.
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) readUserData(it) else null }
    } finally {
        statement.release()
    }
}

/** Every row of a UserDataManageModel query. */
class MatchingUserDataQueryCallable(private val dao: UserDataManageDao, private val statement: RoomSQLiteQuery) : Callable<List<UserDataManageModel>> {
    override fun call(): List<UserDataManageModel> = try {
        // Every row of the result is mapped with readUserData.
        query(dao.database, statement, false, null).rows(::readUserData)
    } finally {
        statement.release()
    }
}

/** Stores the rows in one transaction. */
class UserDataInsertCallable(private val dao: UserDataManageDao, private val models: List<UserDataManageModel>) : Callable<Unit> {
    /**
     * Wraps a single model, so one row and many rows take the same transactional path.
     */
    constructor(dao: UserDataManageDao, model: UserDataManageModel) : this(dao, listOf(model))

    /**
     * Inside one transaction, either all the models are stored or none are.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.insertUserData.insert(models) }
}

/** Writes the whole row over the stored one with its uid. */
class UserDataUpdateCallable(private val dao: UserDataManageDao, private val model: UserDataManageModel) : Callable<Unit> {
    /**
     * When no row has the model's uid, nothing changes, and the count that handle returns is
     * dropped.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.updateUserData.handle(model) }
}

class UserDataListDeleteCallable(private val dao: UserDataManageDao, private val models: List<UserDataManageModel>) : Callable<Unit> {
    /**
     * Deletes each model by its uid in one transaction; models whose uid is not stored are
     * skipped.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.deleteUserData.handleMultiple(models) }
}

class UserDataDeleteAllCallable(private val dao: UserDataManageDao) : Callable<Unit> {
    /**
     * Runs the shared clear statement against the dao's database, so the table is emptied.
     */
    override fun call() = dao.clearUserData.runIn(dao.database)
}
