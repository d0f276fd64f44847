package app.connection;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dorvobex.purplesdk.sdkmodels.models.Vod;

import dbutil.CursorColumns;
import dbutil.DbQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodRecordListQuery implements Callable<List<Vod>> {
    public final ChannelListDao dao;

    public final RoomSQLiteQuery statement;

    public VodRecordListQuery(ChannelListDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Vod> call() {
        Cursor cursor = DbQueries.query(this.dao.__db, this.statement, false, null);
        try {
            int uidColumn = CursorColumns.indexOf(cursor, "uid");
            int connectionIdColumn = CursorColumns.indexOf(cursor, "connectionId");
            int numColumn = CursorColumns.indexOf(cursor, "num");
            int channelCountPerGroupColumn = CursorColumns.indexOf(cursor, "channelCountPerGroup");
            int defaultCategoryIndexColumn = CursorColumns.indexOf(cursor, "defaultCategoryIndex");
            int categoryIdColumn = CursorColumns.indexOf(cursor, "categoryId");
            int categoryNameColumn = CursorColumns.indexOf(cursor, "categoryName");
            int streamTypeColumn = CursorColumns.indexOf(cursor, "streamType");
            int streamIdColumn = CursorColumns.indexOf(cursor, "streamId");
            int nameColumn = CursorColumns.indexOf(cursor, "name");
            int streamIconColumn = CursorColumns.indexOf(cursor, "streamIcon");
            int yearColumn = CursorColumns.indexOf(cursor, "year");
            int ratingColumn = CursorColumns.indexOf(cursor, "rating");
            int rating5basedColumn = CursorColumns.indexOf(cursor, "rating5based");
            int addedColumn = CursorColumns.indexOf(cursor, "added");
            int customSidColumn = CursorColumns.indexOf(cursor, "customSid");
            int containerExtensionColumn = CursorColumns.indexOf(cursor, "containerExtension");
            int directSourceColumn = CursorColumns.indexOf(cursor, "directSource");
            int userAgentColumn = CursorColumns.indexOf(cursor, "userAgent");
            int isAdultColumn = CursorColumns.indexOf(cursor, "isAdult");
            int tmdbIdColumn = CursorColumns.indexOf(cursor, "tmdbId");
            int tmdbLogoColumn = CursorColumns.indexOf(cursor, "tmdbLogo");
            int tmdbBackdropColumn = CursorColumns.indexOf(cursor, "tmdbBackdrop");
            int genreColumn = CursorColumns.indexOf(cursor, "genre");
            int releaseDateColumn = CursorColumns.indexOf(cursor, "releaseDate");
            int favouriteColumn = CursorColumns.indexOf(cursor, "favourite");
            int lockColumn = CursorColumns.indexOf(cursor, "lock");
            int hiddenColumn = CursorColumns.indexOf(cursor, "hidden");
            int archiveColumn = CursorColumns.indexOf(cursor, "archive");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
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
                boolean isAdult = cursor.getInt(isAdultColumn) != 0;
                String tmdbId = cursor.isNull(tmdbIdColumn) ? null : cursor.getString(tmdbIdColumn);
                String tmdbLogo = cursor.isNull(tmdbLogoColumn) ? null : cursor.getString(tmdbLogoColumn);
                String tmdbBackdrop = cursor.isNull(tmdbBackdropColumn) ? null : cursor.getString(tmdbBackdropColumn);
                String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                arrayList.add(new Vod(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId, categoryName, streamType, streamId, name, streamIcon, year, rating, rating5based, added, customSid, containerExtension, directSource, userAgent, isAdult, releaseDate, tmdbId, tmdbLogo, tmdbBackdrop, genre, (cursor.getInt(favouriteColumn) != 0), (cursor.getInt(lockColumn) != 0), null, (cursor.getInt(archiveColumn) != 0), null, (cursor.getInt(hiddenColumn) != 0), null));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
