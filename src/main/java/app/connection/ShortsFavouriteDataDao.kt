/*
 * Stores, lists and removes the shorts that a profile has marked as favourite, always within one
 * connection, playlist, profile and local profile. Every query builds its scope clause with
 * profile() and binds the six values from args() in the same order, so the two helpers must change
 * together. The existence check, add and remove go through the PSDatabase read and write helpers.
 * The favourite list runs as a Room coroutine query whose rows ShortsListQuery maps.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsFavouriteDataModel

/** Favourite shorts per profile (table ShortsFavouriteDataModel): PSDatabase.shortsFavouriteDataDao(). */
class ShortsFavouriteDataDao(@JvmField val database: PSDatabase) {
    /**
     * shortUId is bound first for f.shortUID, then the six scope values fill the placeholders of
     * profile("f.").
     */
    suspend fun isFavouriteExist(shortUId: Long, connectionId: Long, playlistId: String?, profileId: String?, localProfileId: Long): Boolean =
        database.read("SELECT COUNT(*) FROM ShortsFavouriteDataModel AS f WHERE f.shortUID = ? AND ${profile("f.")}", shortUId, *args(connectionId, playlistId, profileId, localProfileId)) {
            // COUNT(*) yields a single row, so this is true only when at least one favourite row
            // matches.
            it.moveToFirst() && it.getLong(0) > 0
        }

    /** The profile's favourite shorts themselves. */
    suspend fun getFavouriteShorts(connectionId: Long, playlistId: String?, profileId: String?, localProfileId: Long): List<ShortsDataModel> {
        // The 6 is the number of placeholders that profile() adds, and no other placeholder
        // appears here. The join returns the short's own columns for every favourite row in scope.
        val statement = RoomSQLiteQuery.acquire("SELECT s.* FROM ShortsDataModel AS s JOIN ShortsFavouriteDataModel AS f ON f.shortUID = s.uid WHERE ${profile("f.")}", 6)
        // bindAll fills the placeholders in order, which is the order args() produces.
        statement.bindAll(*args(connectionId, playlistId, profileId, localProfileId))
        // The false runs the query outside a transaction, and the cancellation signal lets a
        // cancelled coroutine stop it.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), ShortsListQuery(database.channelDao(), statement))
    }

    /** A second favourite of the same short by the same profile replaces the first. */
    suspend fun addFavourite(model: ShortsFavouriteDataModel) {
        // A uid of 0 is bound as NULL through nullif, so the database assigns the key instead of
        // storing 0.
        database.write(
            "INSERT OR REPLACE INTO `ShortsFavouriteDataModel` (`uid`,`connectionId`,`playlistId`,`profileId`,`localProfileId`,`shortUID`) VALUES (nullif(?, 0),?,?,?,?,?)",
            model.uid, model.connectionId, model.playlistId, model.profileId, model.localProfileId, model.shortUID
        )
    }

    /**
     * The parameters come in a different order from args(), but the call below passes them by
     * meaning, so the bound order is still right.
     */
    suspend fun removeFavourite(shortUId: Long, connectionId: Long, profileId: String?, localProfileId: Long, playlistId: String?) {
        // The prefix is empty because DELETE names no alias. Every matching row for the short in
        // this scope is removed.
        database.write("DELETE FROM ShortsFavouriteDataModel WHERE shortUID = ? AND ${profile("")}", shortUId, *args(connectionId, playlistId, profileId, localProfileId))
    }

    /**
     * Playlist and profile ids appear twice because profile() tests each one twice: once in "? IS
     * NULL" and once in "= ?". With playlistId null, only rows whose playlistId IS NULL match,
     * since "= NULL" is never true in SQL. With playlistId "a", the first test fails and only rows
     * where playlistId = 'a' match.
     */
    private fun args(connectionId: Long, playlistId: String?, profileId: String?, localProfileId: Long) =
        arrayOf<Any?>(connectionId, playlistId, playlistId, profileId, profileId, localProfileId)

    /** One connection, playlist and profile, on columns named [t]column; six arguments. */
    private fun profile(t: String) =
        "${t}connectionId = ? AND (? IS NULL AND ${t}playlistId IS NULL OR ${t}playlistId = ?) AND (? IS NULL AND ${t}profileId IS NULL OR ${t}profileId = ?) AND ${t}localProfileId = ?"
}
