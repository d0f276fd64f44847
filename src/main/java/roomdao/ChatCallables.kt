/*
 * Runs the chat table's reads and writes as Callables on a RoomDaoHolder. The select maps each
 * cursor row to a PurpleAIModel and releases its query in finally. The insert runs inside a
 * transaction. The two deletes bind their arguments to the holder's shared statements through
 * runIn.
 */
package roomdao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.connection.RoomDaoHolder
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel
import java.util.concurrent.Callable

/** Every row of a PurpleAIModel query. */
class SelectAllChatCallable(private val dao: RoomDaoHolder, private val statement: RoomSQLiteQuery) : Callable<List<PurpleAIModel>> {
    override fun call(): List<PurpleAIModel> = try {
        // Columns are read by name and passed positionally in PurpleAIModel's constructor order.
        query(dao.database, statement, false, null).rows {
            PurpleAIModel(it.long("uid"), it.long("connectionId"), it.str("profileId"), it.long("localProfileId"), it.str("question"), it.str("answer"))
        }
    } finally {
        statement.release()
    }
}

class InsertChatCallable(private val dao: RoomDaoHolder, private val model: PurpleAIModel) : Callable<Unit> {
    /**
     * Unlike the reel insert, no returned id is written back, so the model's uid stays as the
     * caller set it.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.connectionInsertAdapter.insert(model) }
}

class PurpleAiChatDeleteCallable(private val dao: RoomDaoHolder, private val uid: String) : Callable<Unit> {
    /**
     * The uid is bound as a string to the holder's epgDeleteQuery statement.
     */
    override fun call() = dao.epgDeleteQuery.runIn(dao.database, uid)
}

class DeleteAllChatCallable(private val dao: RoomDaoHolder) : Callable<Unit> {
    /**
     * Binds no arguments; playlistUpdateAdapter is run as it is on the holder's database.
     */
    override fun call() = dao.playlistUpdateAdapter.runIn(dao.database)
}
