/*
 * Reads every row of a bound query on the dao's database into a list of LiveChannel objects.
 * Column positions are looked up by name once. Each row is then read field by field and passed to
 * the LiveChannel constructor in that constructor's argument order. The cursor is closed and the
 * query released in a finally block, so both happen whether mapping succeeds or throws. The result
 * is a new list, and it is empty rather than null when no row matches.
 */
package app.connection;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LiveChannelListQuery implements Callable<List<LiveChannel>> {
    /**
     * Only its database is used here, as the target of the query.
     */
    public final EpgDao dao;

    /**
     * The bound query that call() runs; it is released in the finally block at the end of each
     * call.
     */
    public final RoomSQLiteQuery statement;

    public LiveChannelListQuery(EpgDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<LiveChannel> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if the result set lacks that column name, so the selected columns
            // must include all twenty-eight names below; resolving them once keeps the row loop to
            // plain index reads.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int connectionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connectionId");
            int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            int channelCountPerGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelCountPerGroup");
            int defaultCategoryIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultCategoryIndex");
            int countryCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int streamIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            int epgChannelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            int userAgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userAgent");
            int addedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            int customSidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customSid");
            int directSourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directSource");
            int tvArchiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
            int tvArchiveIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveId");
            int tvArchiveDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
            int isAdultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAdult");
            int channelArchiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelArchive");
            int linkM3u8Column = CursorUtil.getColumnIndexOrThrow(cursor, "linkM3u8");
            int linkTSColumn = CursorUtil.getColumnIndexOrThrow(cursor, "linkTS");
            int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favourite");
            int lockColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lock");
            int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int archiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // Sized to the cursor's row count, so adding every row never grows the backing array.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once; an empty
            // result skips the loop entirely.
            while (cursor.moveToNext()) {
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                // Numeric columns are read as primitives with no null check.
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
                // Text columns are checked with isNull first, so an SQL NULL maps to a Java null
                // explicitly; every string field below follows the same pattern.
                String countryCode = cursor.isNull(countryCodeColumn) ? null : cursor.getString(countryCodeColumn);
                String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                String streamId = cursor.isNull(streamIdColumn) ? null : cursor.getString(streamIdColumn);
                String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                String epgChannelId = cursor.isNull(epgChannelIdColumn) ? null : cursor.getString(epgChannelIdColumn);
                String userAgent = cursor.isNull(userAgentColumn) ? null : cursor.getString(userAgentColumn);
                String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                String tvArchive = cursor.isNull(tvArchiveColumn) ? null : cursor.getString(tvArchiveColumn);
                String tvArchiveId = cursor.isNull(tvArchiveIdColumn) ? null : cursor.getString(tvArchiveIdColumn);
                String tvArchiveDuration = cursor.isNull(tvArchiveDurationColumn) ? null : cursor.getString(tvArchiveDurationColumn);
                // Flag columns become booleans by comparing with zero, so 0 gives false and 1 or
                // any other integer gives true. The hidden flag is read after archive because the
                // constructor takes it later. Three argument slots receive null instead of any
                // column value.
                arrayList.add(new LiveChannel(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, countryCode, categoryId, categoryName, name, streamType, streamId, streamIcon, epgChannelId, userAgent, added, customSid, directSource, tvArchive, tvArchiveId, tvArchiveDuration, (cursor.getInt(isAdultColumn) != 0), (cursor.getInt(channelArchiveColumn) != 0), cursor.isNull(linkM3u8Column) ? null : cursor.getString(linkM3u8Column), cursor.isNull(linkTSColumn) ? null : cursor.getString(linkTSColumn), (cursor.getInt(favouriteColumn) != 0), (cursor.getInt(lockColumn) != 0), null, (cursor.getInt(archiveColumn) != 0), null, (cursor.getInt(hiddenColumn) != 0), null));
            }
            // Returned as a raw ArrayList that holds only LiveChannel objects.
            return arrayList;
        } finally {
            cursor.close();
            // This runs after the cursor closes, in the finally block, so the query is released
            // even when a column lookup or constructor call throws.
            this.statement.release();
        }
    }
}
