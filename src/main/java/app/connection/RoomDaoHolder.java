/*
 * Holds one PSDatabase together with a connection insert adapter, a playlist update adapter and an
 * EPG delete query, each built on that same database when the holder is constructed.
 */
package app.connection;

import androidx.room.RoomDatabase;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase;

public final class RoomDaoHolder implements ConnectionDaoProvider {
    public final ConnectionInsertAdapter connectionInsertAdapter;
    public final EpgDeleteQuery epgDeleteQuery;
    public final PlaylistUpdateAdapter playlistUpdateAdapter;
    public final RoomDatabase database;

    public RoomDaoHolder(PSDatabase database) {
        this.database = database;
        this.connectionInsertAdapter = new ConnectionInsertAdapter(database);
        this.playlistUpdateAdapter = new PlaylistUpdateAdapter(database);
        this.epgDeleteQuery = new EpgDeleteQuery(database);
    }
}
