/*
 * Maps each row of a bound query on the dao's database to a ShortsDataModel and returns them as a
 * list. Column indexes are resolved by name before the loop. Every row is then read into locals
 * and passed to the constructor in its argument order; nullable numbers stay boxed as Integer, and
 * the favourite flag is a three-state Boolean. The finally block closes the cursor and releases
 * the query whether or not mapping throws. When no row matches, the result is an empty list.
 */
package app.connection;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShortsListQuery implements Callable<List<ShortsDataModel>> {
    /**
     * Supplies the database the query runs against; nothing else of it is used.
     */
    public final ChannelDao dao;

    /**
     * The query that call() runs; it is released at the end of each call.
     */
    public final RoomSQLiteQuery statement;

    public ShortsListQuery(ChannelDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<ShortsDataModel> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Lookups throw if the result set lacks any of these twenty-seven column names.
            // Resolving them once keeps the per-row loop to plain index reads.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int connectionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connectionId");
            int playlistIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
            int profileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            int localProfileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localProfileId");
            int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int seasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season");
            int episodeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episodeId");
            int originalURLColumn = CursorUtil.getColumnIndexOrThrow(cursor, "originalURL");
            int posterURLColumn = CursorUtil.getColumnIndexOrThrow(cursor, "posterURL");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int epNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epName");
            int epPlotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epPlot");
            int epPosterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epPoster");
            int containerExtensionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "containerExtension");
            int processColumn = CursorUtil.getColumnIndexOrThrow(cursor, "process");
            int watchColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watch");
            int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int watchModeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "watchMode");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            // Pre-sized to the row count, so appending every row needs no regrowth.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Starts before the first row, so each row is visited once and an empty result skips
            // the loop.
            while (cursor.moveToNext()) {
                // uid, connectionId and localProfileId are read as primitive longs with no null
                // check.
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                // Text columns go through isNull, so an SQL NULL is passed on as a Java null; the
                // same pattern repeats for each string field.
                String playlistId = cursor.isNull(playlistIdColumn) ? null : cursor.getString(playlistIdColumn);
                String profileId = cursor.isNull(profileIdColumn) ? null : cursor.getString(profileIdColumn);
                long localProfileId = cursor.getLong(localProfileIdColumn);
                String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                String streamId = cursor.isNull(streamIdColumn) ? null : cursor.getString(streamIdColumn);
                String season = cursor.isNull(seasonColumn) ? null : cursor.getString(seasonColumn);
                String episodeId = cursor.isNull(episodeIdColumn) ? null : cursor.getString(episodeIdColumn);
                String originalURL = cursor.isNull(originalURLColumn) ? null : cursor.getString(originalURLColumn);
                String posterURL = cursor.isNull(posterURLColumn) ? null : cursor.getString(posterURLColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                String epName = cursor.isNull(epNameColumn) ? null : cursor.getString(epNameColumn);
                String epPlot = cursor.isNull(epPlotColumn) ? null : cursor.getString(epPlotColumn);
                String epPoster = cursor.isNull(epPosterColumn) ? null : cursor.getString(epPosterColumn);
                String containerExtension = cursor.isNull(containerExtensionColumn) ? null : cursor.getString(containerExtensionColumn);
                // isNull is checked before getInt so a NULL stays null instead of becoming a
                // number; the ternary boxes a present value into an Integer.
                Integer process = cursor.isNull(processColumn) ? null : cursor.getInt(processColumn);
                Integer watch = cursor.isNull(watchColumn) ? null : cursor.getInt(watchColumn);
                Integer favoriteValue = cursor.isNull(isFavoriteColumn) ? null : cursor.getInt(isFavoriteColumn);
                // This gives a three-state flag: NULL gives null, 0 gives false, and 1 or any
                // other integer, say 5, gives true.
                Boolean isFavorite = favoriteValue == null ? null : favoriteValue != 0;
                String filePath = cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn);
                String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                // Same boxed pattern as process and watch.
                Integer watchMode = cursor.isNull(watchModeColumn) ? null : cursor.getInt(watchModeColumn);
                String duration = cursor.isNull(durationColumn) ? null : cursor.getString(durationColumn);
                String startTime = cursor.isNull(startTimeColumn) ? null : cursor.getString(startTimeColumn);
                // endTime is read inline as the last constructor argument, with the same null
                // check as the other text columns.
                arrayList.add(new ShortsDataModel(uid, connectionId, playlistId, profileId, localProfileId, streamType, streamId, season, episodeId, originalURL, posterURL, name, description, epName, epPlot, epPoster, containerExtension, process, watch, isFavorite, filePath, categoryId, categoryName, watchMode, duration, startTime, cursor.isNull(endTimeColumn) ? null : cursor.getString(endTimeColumn)));
            }
            // Returned as a raw ArrayList that holds only ShortsDataModel objects.
            return arrayList;
        } finally {
            cursor.close();
            // This runs in the finally block after close, so the query is released even when a
            // lookup, read or constructor call throws.
            this.statement.release();
        }
    }
}
