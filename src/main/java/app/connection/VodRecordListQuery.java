/*
 * Turns each row of a bound query on the dao's database into a Vod and returns the rows as a list.
 * Indexes for the named columns are found once before the loop. Each row's fields are then
 * gathered and passed to the Vod constructor in that constructor's order, which departs from the
 * column order in places. A finally block closes the cursor and releases the query on success and
 * on failure. No matching rows yield an empty list.
 */
package app.connection;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dorvobex.purplesdk.sdkmodels.models.Vod;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodRecordListQuery implements Callable<List<Vod>> {
    /**
     * Supplies only the database that the query runs on.
     */
    public final ChannelListDao dao;

    /**
     * The bound query executed by call() and released when each call ends.
     */
    public final RoomSQLiteQuery statement;

    public VodRecordListQuery(ChannelListDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Vod> call() {
        // Opens a cursor over the query's result; the finally block below is what closes it.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A lookup throws when its name is absent from the result set, so all twenty-nine of
            // these columns must be selected.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int connectionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connectionId");
            int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            int channelCountPerGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelCountPerGroup");
            int defaultCategoryIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultCategoryIndex");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streamIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int rating5basedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating5based");
            int addedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            int customSidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customSid");
            int containerExtensionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "containerExtension");
            int directSourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directSource");
            int userAgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userAgent");
            int isAdultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAdult");
            int tmdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbId");
            int tmdbLogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbLogo");
            int tmdbBackdropColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbBackdrop");
            int genreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            int releaseDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favourite");
            int lockColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lock");
            int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int archiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // The initial capacity equals the row count, so the list holds every row without
            // resizing.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Iteration begins before the first row and touches each row once; with zero rows the
            // loop body never runs.
            while (cursor.moveToNext()) {
                // Ids, number and counts come out as primitives, without any null check.
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
                // Each text field is guarded by isNull so an SQL NULL reaches the constructor as
                // null; the remaining strings use the same guard.
                String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                String streamId = cursor.isNull(streamIdColumn) ? null : cursor.getString(streamIdColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                String year = cursor.isNull(yearColumn) ? null : cursor.getString(yearColumn);
                String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                String rating5based = cursor.isNull(rating5basedColumn) ? null : cursor.getString(rating5basedColumn);
                String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                String containerExtension = cursor.isNull(containerExtensionColumn) ? null : cursor.getString(containerExtensionColumn);
                String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                String userAgent = cursor.isNull(userAgentColumn) ? null : cursor.getString(userAgentColumn);
                // Integer flag: zero is false and any other value, for example 1, is true.
                boolean isAdult = cursor.getInt(isAdultColumn) != 0;
                String tmdbId = cursor.isNull(tmdbIdColumn) ? null : cursor.getString(tmdbIdColumn);
                String tmdbLogo = cursor.isNull(tmdbLogoColumn) ? null : cursor.getString(tmdbLogoColumn);
                String tmdbBackdrop = cursor.isNull(tmdbBackdropColumn) ? null : cursor.getString(tmdbBackdropColumn);
                String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                // The constructor wants releaseDate ahead of the tmdb fields and hidden after
                // archive, so argument order differs from read order here. Favourite, lock,
                // archive and hidden are tested against zero, and three slots are filled with null
                // instead of a column.
                arrayList.add(new Vod(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId, categoryName, streamType, streamId, name, streamIcon, year, rating, rating5based, added, customSid, containerExtension, directSource, userAgent, isAdult, releaseDate, tmdbId, tmdbLogo, tmdbBackdrop, genre, (cursor.getInt(favouriteColumn) != 0), (cursor.getInt(lockColumn) != 0), null, (cursor.getInt(archiveColumn) != 0), null, (cursor.getInt(hiddenColumn) != 0), null));
            }
            // Returned as a raw ArrayList whose elements are all Vod objects.
            return arrayList;
        } finally {
            cursor.close();
            // Follows close in the finally block, so the query is released even if a lookup or
            // constructor call throws.
            this.statement.release();
        }
    }
}
