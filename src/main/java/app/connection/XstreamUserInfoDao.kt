/*
 * Holds the Xtream panel account in the XstreamUserInfoModel table. replace clears the table and
 * then inserts the model. getXstreamUserInfo maps only the first row it finds, or returns null on
 * an empty table. deleteAll empties the table synchronously in a Room transaction, while the other
 * two methods suspend.
 */
package app.connection

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.longOrNull
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel

/** The panel account of an Xtream login (table XstreamUserInfoModel): PSDatabase.xstreamUserInfoDao(). */
class XstreamUserInfoDao(@JvmField val database: PSDatabase) {
    /** The stored account, or null. */
    suspend fun getXstreamUserInfo(): XstreamUserInfoModel? = database.read("SELECT * FROM XstreamUserInfoModel LIMIT 1") { c ->
        if (!c.moveToFirst()) null else XstreamUserInfoModel(
            c.long("uid"), c.longOrNull("connectionId"), c.str("username"), c.str("password"), c.str("accountStatus"),
            c.str("expiryDate"), c.str("setIsTrial"), c.str("activeConnection"), c.str("createdAt"), c.str("maxConnection"),
            c.str("timezone"), c.str("port"), c.str("httpsPort"), c.str("serverProtocol"), c.str("rtmpPort"), c.str("timestampNow"),
            c.str("timeNow"), c.str("url")
        )
    }

    /** Keeps model as the one stored account. */
    suspend fun replace(model: XstreamUserInfoModel) = with(model) {
        // The table is cleared first, so after replace only the new row remains. The delete and
        // the insert are separate writes, so if the insert fails, the table stays empty.
        database.write("DELETE FROM XstreamUserInfoModel")
        // uid is not listed, so the database chooses it. The 17 values follow the column list in
        // order.
        database.write(
            "INSERT INTO XstreamUserInfoModel (connectionId, username, password, accountStatus, expiryDate, setIsTrial, " +
                "activeConnection, createdAt, maxConnection, timezone, port, httpsPort, serverProtocol, rtmpPort, timestampNow, " +
                "timeNow, url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            connectionId, username, password, accountStatus, expiryDate, setIsTrial, activeConnection, createdAt, maxConnection,
            timezone, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, url
        )
    }

    /** Blocking: runs on the calling thread. */
    fun deleteAll() {
        // use closes the compiled statement. The count of deleted rows is dropped.
        database.runInTransaction { database.compileStatement("DELETE FROM XstreamUserInfoModel").use { it.executeUpdateDelete() } }
    }
}
