package app.connection

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel

/** The AI chat log DAO (table PurpleAIModel) as PSDatabase.connectionDaoProvider() hands it out; RoomDaoHolder implements it. */
interface ConnectionDaoProvider

/** Stores one question and answer. */
class ConnectionInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<PurpleAIModel>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `PurpleAIModel` (`uid`,`connectionId`,`profileId`,`localProfileId`,`question`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?)"
    override fun bind(statement: SupportSQLiteStatement, entity: PurpleAIModel) =
        statement.bindAll(entity.uid, entity.connectionId, entity.profileId, entity.localProfileId, entity.question, entity.answer)
}

/** Deletes the chat entry with the bound uid. */
class EpgDeleteQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM PurpleAIModel WHERE uid = ?"
}

/** Deletes the whole chat log. */
class PlaylistUpdateAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM PurpleAIModel"
}
