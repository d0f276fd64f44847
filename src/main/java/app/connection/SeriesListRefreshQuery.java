package app.connection;

import android.database.Cursor;

import androidx.room.F0_2;

import com.dorvobex.purplesdk.sdkmodels.models.Series;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result to a Series, with the same column-to-argument layout as
 * SeriesListQuery. Keep the two in step.
 */
public final class SeriesListRefreshQuery implements Callable {
    public final SeriesDao dao;
    public final F0_2 statement;

    public SeriesListRefreshQuery(SeriesDao dao, F0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The statement arrives already bound by the caller.
        Cursor cursor = E3.b_2.f(dao.database, statement, false, null);
        ArrayList list;
        try {
            // Column indexes are resolved once up front, not per row.
            int uidColumn = E3.a_2.e(cursor, "uid");
            int connectionIdColumn = E3.a_2.e(cursor, "connectionId");
            int numColumn = E3.a_2.e(cursor, "num");
            int channelCountPerGroupColumn = E3.a_2.e(cursor, "channelCountPerGroup");
            int defaultCategoryIndexColumn = E3.a_2.e(cursor, "defaultCategoryIndex");
            int categoryIdColumn = E3.a_2.e(cursor, "categoryId");
            int categoryNameColumn = E3.a_2.e(cursor, "categoryName");
            int nameColumn = E3.a_2.e(cursor, "name");
            int seriesIdColumn = E3.a_2.e(cursor, "seriesId");
            int streamTypeColumn = E3.a_2.e(cursor, "streamType");
            int plotColumn = E3.a_2.e(cursor, "plot");
            int castColumn = E3.a_2.e(cursor, "cast");
            int directorColumn = E3.a_2.e(cursor, "director");
            int genreColumn = E3.a_2.e(cursor, "genre");
            int releaseDateColumn = E3.a_2.e(cursor, "releaseDate");
            int lastModifiedColumn = E3.a_2.e(cursor, "lastModified");
            int yearColumn = E3.a_2.e(cursor, "year");
            int ratingColumn = E3.a_2.e(cursor, "rating");
            int rating5basedColumn = E3.a_2.e(cursor, "rating5based");
            int backdropColumn = E3.a_2.e(cursor, "backdrop");
            int youtubeTrailerColumn = E3.a_2.e(cursor, "youtubeTrailer");
            int episodeRunTimeColumn = E3.a_2.e(cursor, "episodeRunTime");
            int coverColumn = E3.a_2.e(cursor, "cover");
            int userAgentColumn = E3.a_2.e(cursor, "userAgent");
            int tmdbIdColumn = E3.a_2.e(cursor, "tmdbId");
            int tmdbLogoColumn = E3.a_2.e(cursor, "tmdbLogo");
            int tmdbBackdropColumn = E3.a_2.e(cursor, "tmdbBackdrop");
            int favouriteColumn = E3.a_2.e(cursor, "favourite");
            int lockColumn = E3.a_2.e(cursor, "lock");
            int hiddenColumn = E3.a_2.e(cursor, "hidden");
            int archiveColumn = E3.a_2.e(cursor, "archive");
            // Capacity comes from getCount. No rows yields an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // uid, connectionId, num, channelCountPerGroup and defaultCategoryIndex are read
                // without a null check.
                long uid = cursor.getLong(uidColumn);
                long connectionId = cursor.getLong(connectionIdColumn);
                long num = cursor.getLong(numColumn);
                int channelCountPerGroup = cursor.getInt(channelCountPerGroupColumn);
                int defaultCategoryIndex = cursor.getInt(defaultCategoryIndexColumn);
                // Each text column maps SQL NULL to a Java null, not to an empty string.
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
                // The integer flags become booleans by comparing with zero: 0 is false, and 1 or 5
                // is true.
                boolean favourite = cursor.getInt(favouriteColumn) != 0;
                boolean lock = cursor.getInt(lockColumn) != 0;
                boolean hidden = cursor.getInt(hiddenColumn) != 0;
                boolean archive = cursor.getInt(archiveColumn) != 0;
                // Three arguments are always null. hidden sits after archive in the argument list
                // although it is read first.
                list.add(new Series(uid, connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId,
                        categoryName, name, seriesId, streamType, plot, cast, director, genre, releaseDate,
                        lastModified, year, rating, rating5based, backdrop, youtubeTrailer, episodeRunTime, cover,
                        userAgent, tmdbId, tmdbLogo, tmdbBackdrop, favourite, lock, null, archive, null, hidden, null));
            }
        } finally {
            // Runs on success and on failure alike, so the cursor is closed and the statement
            // released either way.
            cursor.close();
            statement.release();
        }
        // Reached only when the try block completed, so list is assigned here.
        return list;
    }
}
