/*
 * Executes a prepared query and maps every row of its result into a Series object, returning them
 * in cursor order. Column positions are looked up once by name before the loop, then every row is
 * read through those positions. The cursor is closed and the query released in a finally block, so
 * both happen whether mapping succeeds or throws; an empty result yields an empty list, not null.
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
 * Keeps the DAO only for its database handle, plus the query to run; no parameters are bound here,
 * so any the query needs must already be bound when call() runs.
 */
public final class SeriesListQuery implements Callable<List<Series>> {
    public final SeriesDao dao;
    public final RoomSQLiteQuery statement;

    public SeriesListQuery(SeriesDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Series> call() {
        // Passing false and null means the cursor is used without copying and with no cancellation
        // signal.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        // Declared outside the try so the filled list is still in scope after the finally block
        // has closed the cursor.
        ArrayList list;
        try {
            // Every lookup throws IllegalArgumentException when the result lacks that column, so a
            // SELECT missing any of these thirty-one names fails before any row is read.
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
            // The row count only sizes the list up front; the loop below decides how many items
            // are actually added.
            list = new ArrayList<>(cursor.getCount());
            // moveToNext starts from before the first row, so a cursor with zero rows skips the
            // loop and the empty list is returned.
            while (cursor.moveToNext()) {
                // Numeric columns are read directly, without the null check that the text columns
                // below go through.
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
                // Each text column goes through isNull first, so a NULL cell becomes null in the
                // model; for example, a row whose name is NULL yields a Series with a null name.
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
                // Flags are stored as integers: zero maps to false and any other value, such as 1,
                // maps to true.
                boolean favourite = cursor.getInt(favouriteColumn) != 0;
                boolean lock = cursor.getInt(lockColumn) != 0;
                boolean hidden = cursor.getInt(hiddenColumn) != 0;
                boolean archive = cursor.getInt(archiveColumn) != 0;
                // Arguments follow the constructor's positional order; three slots, after lock,
                // after archive and at the end, receive null instead of cursor data, and hidden is
                // passed after archive rather than where its column was read.
                list.add(new Series(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId,
                        categoryName, name, seriesId, streamType, plot, cast, director, genre, releaseDate,
                        lastModified, year, rating, rating5based, backdrop, youtubeTrailer, episodeRunTime, cover,
                        userAgent, tmdbId, tmdbLogo, tmdbBackdrop, favourite, lock, null, archive, null, hidden, null));
            }
        } finally {
            // Both steps run whether or not mapping threw, so the cursor never outlives call();
            // release returns the query to Room, so one instance serves one call.
            cursor.close();
            statement.release();
        }
        // Reached only when the try block completed normally, so list has been assigned by this
        // point.
        return list;
    }
}
