/*
 * Runs a prepared query and converts each result row into a Series, keeping the cursor's row order
 * in the returned list. Column indexes are resolved by name once, before iteration, and then
 * reused for every row. Cleanup sits in finally, so the cursor closes and the query is released
 * even if a row fails to map; no rows means an empty list rather than null.
 */
package app.connection;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.dorvobex.purplesdk.sdkmodels.models.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Uses the DAO only to reach its database and runs the supplied query as given; nothing is bound
 * here, so the query's parameters must be set before call().
 */
public final class SeriesListRefreshQuery implements Callable<List<Series>> {
    public final SeriesDao dao;
    public final RoomSQLiteQuery statement;

    public SeriesListRefreshQuery(SeriesDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Series> call() {
        // With false and null the cursor is not copied and no cancellation signal is attached.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        // Kept outside the try so the list built inside it can still be returned after finally
        // closes the cursor.
        ArrayList list;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for an absent name, so the
            // query must select all thirty-one columns or the call fails before mapping any row.
            int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int connectionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "connectionId");
            int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            int channelCountPerGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelCountPerGroup");
            int defaultCategoryIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "defaultCategoryIndex");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int seriesIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
            int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            int plotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
            int castColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            int directorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "director");
            int genreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            int releaseDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            int lastModifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
            int ratingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            int rating5basedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rating5based");
            int backdropColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backdrop");
            int youtubeTrailerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeTrailer");
            int episodeRunTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "episodeRunTime");
            int coverColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int userAgentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userAgent");
            int tmdbIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbId");
            int tmdbLogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbLogo");
            int tmdbBackdropColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbBackdrop");
            int favouriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favourite");
            int lockColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lock");
            int hiddenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hidden");
            int archiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // getCount only presizes the list; the number of items added comes from the loop.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before its first row, so with no rows moveToNext returns false at
            // once and the list stays empty.
            while (cursor.moveToNext()) {
                // Numeric fields are taken as is, with no isNull check, unlike the string fields
                // that follow.
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
                // isNull is tested before getString, so a NULL cell becomes a null field; for
                // example, a row with NULL plot gives a Series whose plot is null.
                String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String seriesId = cursor.isNull(seriesIdColumn) ? null : cursor.getString(seriesIdColumn);
                String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                String plot = cursor.isNull(plotColumn) ? null : cursor.getString(plotColumn);
                String cast = cursor.isNull(castColumn) ? null : cursor.getString(castColumn);
                String director = cursor.isNull(directorColumn) ? null : cursor.getString(directorColumn);
                String genre = cursor.isNull(genreColumn) ? null : cursor.getString(genreColumn);
                String releaseDate = cursor.isNull(releaseDateColumn) ? null : cursor.getString(releaseDateColumn);
                String lastModified = cursor.isNull(lastModifiedColumn) ? null : cursor.getString(lastModifiedColumn);
                String year = cursor.isNull(yearColumn) ? null : cursor.getString(yearColumn);
                String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
                String rating5based = cursor.isNull(rating5basedColumn) ? null : cursor.getString(rating5basedColumn);
                String backdrop = cursor.isNull(backdropColumn) ? null : cursor.getString(backdropColumn);
                String youtubeTrailer = cursor.isNull(youtubeTrailerColumn) ? null : cursor.getString(youtubeTrailerColumn);
                String episodeRunTime = cursor.isNull(episodeRunTimeColumn) ? null : cursor.getString(episodeRunTimeColumn);
                String cover = cursor.isNull(coverColumn) ? null : cursor.getString(coverColumn);
                String userAgent = cursor.isNull(userAgentColumn) ? null : cursor.getString(userAgentColumn);
                String tmdbId = cursor.isNull(tmdbIdColumn) ? null : cursor.getString(tmdbIdColumn);
                String tmdbLogo = cursor.isNull(tmdbLogoColumn) ? null : cursor.getString(tmdbLogoColumn);
                String tmdbBackdrop = cursor.isNull(tmdbBackdropColumn) ? null : cursor.getString(tmdbBackdropColumn);
                // Integer flags become booleans by comparison with zero: 0 gives false, while 1 or
                // any other nonzero value gives true.
                boolean favourite = cursor.getInt(favouriteColumn) != 0;
                boolean lock = cursor.getInt(lockColumn) != 0;
                boolean hidden = cursor.getInt(hiddenColumn) != 0;
                boolean archive = cursor.getInt(archiveColumn) != 0;
                // Positional arguments must match the constructor order; null fills three slots,
                // one after lock, one after archive and one at the end, and hidden goes after
                // archive instead of in column order.
                list.add(new Series(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId,
                        categoryName, name, seriesId, streamType, plot, cast, director, genre, releaseDate,
                        lastModified, year, rating, rating5based, backdrop, youtubeTrailer, episodeRunTime, cover,
                        userAgent, tmdbId, tmdbLogo, tmdbBackdrop, favourite, lock, null, archive, null, hidden, null));
            }
        } finally {
            // These run on success and on failure alike; after release the query is back in Room's
            // pool, so an instance serves one call.
            cursor.close();
            statement.release();
        }
        // Only reached when the try finished without throwing, so list is assigned here.
        return list;
    }
}
