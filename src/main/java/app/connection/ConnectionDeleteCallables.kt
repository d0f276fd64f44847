package app.connection

import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdknums.PSLoginType
import java.util.concurrent.Callable

/** Deletes connection [uid] if it is the one of playlist [playlistId] (null: of no playlist). */
class ClearConnectionTransaction(private val uid: Long, private val dao: ConnectionDaoImpl, private val playlistId: String?) : Callable<Unit> {
    override fun call() = dao.deleteByPlaylistStatement.runIn(dao.database, uid, playlistId, playlistId)
}

/** Deletes every connection logged in by [loginType]. */
class ActivateDeviceCallable(private val dao: ConnectionDaoImpl, private val loginType: PSLoginType) : Callable<Unit> {
    override fun call() = dao.deleteByLoginTypeStatement.runIn(dao.database, loginType)
}
