package app.database.migration;

import androidx.room.E0_2;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import E3.f_2;
import L3.e_2;

/**
 * Room open delegate for {@link PSDatabase_Impl}: creates, drops and validates the schema at version 5.
 */
public final class SdkDatabaseOpenDelegate extends E0_2.b_2 {
    public final PSDatabase_Impl database;

    /**
     * The 5 handed to the superclass is the schema version these statements and checks belong to.
     * Any column, key or index change means updating a, g and this number together.
     */
    public SdkDatabaseOpenDelegate(PSDatabase_Impl database) {
        super(5);
        this.database = database;
    }

    /**
     * Creates all 21 tables, their one index and the master-table row on an empty database. Every
     * statement uses IF NOT EXISTS, so running it against a database that already has some of
     * these tables leaves those tables and their rows as they are.
     */
    @Override
    public void a(e_2 connection) {
        connection.G0("CREATE TABLE IF NOT EXISTS `LiveChannelModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `countryCode` TEXT, `categoryId` TEXT, `categoryName` TEXT, `name` TEXT, `streamType` TEXT, `streamId` TEXT, `streamIcon` TEXT, `epgChannelId` TEXT, `userAgent` TEXT, `added` TEXT, `customSid` TEXT, `directSource` TEXT, `tvArchive` TEXT, `tvArchiveId` TEXT, `tvArchiveDuration` TEXT, `isAdult` INTEGER NOT NULL, `channelArchive` INTEGER NOT NULL, `linkM3u8` TEXT, `linkTS` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same cascade on connectionId as LiveChannelModel: with foreign keys on, a connection's
        // VOD rows go when the connection row is deleted.
        connection.G0("CREATE TABLE IF NOT EXISTS `VodModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `streamType` TEXT, `streamId` TEXT, `name` TEXT, `streamIcon` TEXT, `year` TEXT, `rating` TEXT, `rating5based` TEXT, `added` TEXT, `customSid` TEXT, `containerExtension` TEXT, `directSource` TEXT, `userAgent` TEXT, `isAdult` INTEGER NOT NULL, `tmdbId` TEXT, `tmdbLogo` TEXT, `tmdbBackdrop` TEXT, `genre` TEXT, `releaseDate` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same cascade on connectionId as LiveChannelModel and VodModel.
        connection.G0("CREATE TABLE IF NOT EXISTS `SeriesModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `name` TEXT, `seriesId` TEXT, `streamType` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `year` TEXT, `rating` TEXT, `rating5based` TEXT, `backdrop` TEXT, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `cover` TEXT, `userAgent` TEXT, `tmdbId` TEXT, `tmdbLogo` TEXT, `tmdbBackdrop` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This is the parent table for every FOREIGN KEY in the schema, and it has no foreign keys
        // of its own. createdDate and lastLoginDate are the only columns with a DEFAULT. Every
        // other NOT NULL column (type, expireDate, lastLogin, loginType, playlistType,
        // userPlaylistType, the profile flags and others) has no default, so an insert must supply
        // it or it fails.
        connection.G0("CREATE TABLE IF NOT EXISTS `ConnectionInfoModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT, `type` TEXT NOT NULL, `domainUrl` TEXT, `epgUrl` TEXT, `vodUrl` TEXT, `username` TEXT, `password` TEXT, `epgMode` TEXT, `createdDate` INTEGER NOT NULL DEFAULT 0, `lastLoginDate` INTEGER NOT NULL DEFAULT 0, `expireDate` INTEGER NOT NULL, `epgOffset` TEXT, `group_channel_numbering` TEXT, `lastLogin` INTEGER NOT NULL, `userAgent` TEXT, `resolveBeforeDomain` TEXT, `codeLoginData` TEXT, `codeModeToken` TEXT, `isDefaultLoginProfile` INTEGER NOT NULL, `isMainProfile` INTEGER NOT NULL, `isSubProfile` INTEGER NOT NULL, `parentProfileId` INTEGER NOT NULL, `subProfileId` TEXT, `subProfileName` TEXT, `isDefaultSubLoginProfile` INTEGER NOT NULL, `lastSubProfileLogin` INTEGER NOT NULL, `subProfileIcName` TEXT, `deletedFromLocal` TEXT, `isDeletedFromServer` INTEGER NOT NULL, `loginType` TEXT NOT NULL, `playlistType` TEXT NOT NULL, `loginCode` TEXT, `playlistId` TEXT, `profileColor` TEXT, `userId` TEXT, `userPlaylistType` TEXT NOT NULL, `resellerCode` TEXT, `playlistStatus` INTEGER NOT NULL, `multi_profile` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL)");
        // uid and connectionId are the only key columns in the schema without NOT NULL. Inserting
        // a NULL uid still gets a generated value, because an INTEGER PRIMARY KEY is the rowid. A
        // row with a NULL connectionId passes the foreign-key check and is tied to no connection,
        // so it is not removed by the cascade.
        connection.G0("CREATE TABLE IF NOT EXISTS `XstreamUserInfoModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `connectionId` INTEGER, `username` TEXT, `password` TEXT, `accountStatus` TEXT, `expiryDate` TEXT, `setIsTrial` TEXT, `activeConnection` TEXT, `createdAt` TEXT, `maxConnection` TEXT, `timezone` TEXT, `port` TEXT, `httpsPort` TEXT, `serverProtocol` TEXT, `rtmpPort` TEXT, `timestampNow` TEXT, `timeNow` TEXT, `url` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Cascades on connectionId like the content tables above.
        connection.G0("CREATE TABLE IF NOT EXISTS `EPGModelDescription` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `epgChannelId` TEXT, `programmeDate` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `programmeTitle` TEXT, `programmeDesc` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // connectionId here has no FOREIGN KEY clause. History rows stay behind when their
        // connection row is deleted, and nothing checks that the id exists. progress and
        // lastWatchTime may be NULL.
        connection.G0("CREATE TABLE IF NOT EXISTS `HistoryModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `playlistId` TEXT, `contentId` TEXT, `contentType` TEXT, `contentUrl` TEXT, `skipTime` TEXT, `progress` INTEGER, `timeStampAt` TEXT, `historyId` TEXT, `season` TEXT, `episode` TEXT, `contentImageUrl` TEXT, `lastWatchTime` INTEGER)");
        // This table has no connectionId at all, so its rows are not scoped to a connection.
        connection.G0("CREATE TABLE IF NOT EXISTS `AppDesignModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `media_type` TEXT, `urls` TEXT, `byteArray` BLOB)");
        // No FOREIGN KEY on connectionId, so rows outlive their connection. streamType is NOT NULL
        // with no default.
        connection.G0("CREATE TABLE IF NOT EXISTS `RefreshDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `streamType` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `count` INTEGER)");
        // Cascades on connectionId. channelUid is a plain NOT NULL integer with no foreign key to
        // LiveChannelModel, so deleting a channel does not touch rows here. status is NOT NULL
        // with no default.
        connection.G0("CREATE TABLE IF NOT EXISTS `LiveChannelModelForSc` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelUid` INTEGER NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `categoryId` TEXT, `channelCountPerGroup` INTEGER NOT NULL, `categoryName` TEXT, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamId` TEXT, `streamIcon` TEXT, `epgChannelId` TEXT, `userAgent` TEXT, `added` TEXT, `customSid` TEXT, `tvArchive` TEXT, `directSource` TEXT, `tvArchiveDuration` TEXT, `defaultCategoryIndex` INTEGER NOT NULL, `channelArchive` INTEGER NOT NULL, `programmeTitle` TEXT, `programmeDesc` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT NOT NULL, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No FOREIGN KEY on connectionId. Category rows survive deletion of their connection, and
        // streamType must always be supplied.
        connection.G0("CREATE TABLE IF NOT EXISTS `CategoryModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `categoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `countryIndex` INTEGER NOT NULL, `categoryName` TEXT, `streamType` TEXT NOT NULL, `countryName` TEXT, `countryCode` TEXT, `categoryImage` TEXT, `countryNameByCatId` TEXT, `countryCodeByCatId` TEXT, `isCatchupCategory` INTEGER NOT NULL, `parentalControl` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)");
        // No FOREIGN KEY on connectionId, so schedules are not removed with their connection.
        connection.G0("CREATE TABLE IF NOT EXISTS `RecordingScheduleModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `showName` TEXT, `channelName` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT, `url` TEXT, `pkgName` TEXT, `recordPath` TEXT, `serviceNumber` TEXT)");
        // This is the only table keyed by a TEXT column instead of an autoincrement uid. A
        // non-integer PRIMARY KEY in SQLite accepts NULL unless NOT NULL is declared, so the NOT
        // NULL on userId is what keeps rows from having a NULL key. At most one row exists per
        // userId.
        connection.G0("CREATE TABLE IF NOT EXISTS `PUserModel` (`token` TEXT, `userId` TEXT NOT NULL, `customerId` TEXT, `userType` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `profilePicture` TEXT, `phoneNo` TEXT, `credits` INTEGER NOT NULL, `unlimitedCredits` INTEGER NOT NULL, `isUnlimitedCredit` INTEGER NOT NULL, `creditExpireDate` TEXT, `trialExpire` TEXT, `lastLogin` TEXT, `status` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `isMultiDns` INTEGER NOT NULL, `addedBy` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, PRIMARY KEY(`userId`))");
        // _id is NOT NULL but is neither a key nor unique, so several rows may share it.
        // connectionId has no FOREIGN KEY.
        connection.G0("CREATE TABLE IF NOT EXISTS `UserProfileModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT NOT NULL, `connectionId` INTEGER NOT NULL, `activateProfile` INTEGER NOT NULL, `lastUsed` TEXT, `parentalPin` TEXT, `pin` TEXT, `playlistId` TEXT, `profileId` TEXT, `profileImage` TEXT, `profileName` TEXT, `userId` TEXT, `deviceId` TEXT, `favorite_liveTv` INTEGER NOT NULL, `favorite_movie` INTEGER NOT NULL, `favorite_show` INTEGER NOT NULL, `history_liveTv` INTEGER NOT NULL, `history_movie` INTEGER NOT NULL, `history_show` INTEGER NOT NULL)");
        // Neither connectionId nor localProfileId is constrained, so these per-profile flags
        // survive deletion of the connection. episode and season are nullable INTEGER here, while
        // other tables store them as TEXT.
        connection.G0("CREATE TABLE IF NOT EXISTS `UserDataManageModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT, `contentType` TEXT, `contentUrl` TEXT, `episode` INTEGER, `favouriteId` TEXT, `imdbId` TEXT, `season` INTEGER, `tmdbId` TEXT, `categoryId` TEXT, `categoryTitle` TEXT, `controlId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `playlistId` TEXT, `connectionId` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `lockType` TEXT, `archive` INTEGER NOT NULL, `archiveType` TEXT, `hide` INTEGER NOT NULL, `hiddenType` TEXT)");
        // connectionId is nullable yet carries the cascading FOREIGN KEY. A NULL value skips the
        // foreign-key check, and that row is never cascaded.
        connection.G0("CREATE TABLE IF NOT EXISTS `SubtitleModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER, `localProfileId` INTEGER NOT NULL, `profileId` TEXT, `contentId` TEXT, `imdbId` TEXT, `subtitleId` TEXT, `languageName` TEXT, `subFileName` TEXT, `downloadedPath` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // connectionId is nullable and has no FOREIGN KEY. startTime and endTime are TEXT here,
        // unlike the INTEGER times in RecordingScheduleModel. __v is the only REAL column in the
        // schema.
        connection.G0("CREATE TABLE IF NOT EXISTS `CloudRecordModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER, `localProfileId` INTEGER NOT NULL, `profileId` TEXT, `id` TEXT, `uniqueId` TEXT, `userId` TEXT, `startTime` TEXT, `endTime` TEXT, `outputUrl` TEXT, `streamUrl` TEXT, `status` TEXT, `programName` TEXT, `channelName` TEXT, `channelId` TEXT, `fileSize` INTEGER NOT NULL, `fileExists` INTEGER NOT NULL, `downloadStatus` TEXT, `progress` INTEGER NOT NULL, `downloadPath` TEXT, `downloadUrl` TEXT, `__v` REAL NOT NULL)");
        // No FOREIGN KEY on connectionId.
        connection.G0("CREATE TABLE IF NOT EXISTS `PurpleAIModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `question` TEXT, `answer` TEXT)");
        // No FOREIGN KEY on connectionId. startTime and endTime are stored as TEXT.
        connection.G0("CREATE TABLE IF NOT EXISTS `ReelModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `contentType` TEXT, `contentId` TEXT, `season` TEXT, `episode` TEXT, `contentUrl` TEXT, `categoryId` TEXT, `categoryType` TEXT, `posterUrl` TEXT, `name` TEXT, `epName` TEXT, `epPlot` TEXT, `epPoster` TEXT, `plot` TEXT, `contentExtension` TEXT, `startTime` TEXT, `endTime` TEXT)");
        // No FOREIGN KEY on connectionId. process, watch, isFavorite and watchMode are nullable
        // INTEGER, so reads must allow NULL.
        connection.G0("CREATE TABLE IF NOT EXISTS `ShortsDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `streamType` TEXT, `streamId` TEXT, `season` TEXT, `episodeId` TEXT, `originalURL` TEXT, `posterURL` TEXT, `name` TEXT, `description` TEXT, `epName` TEXT, `epPlot` TEXT, `epPoster` TEXT, `containerExtension` TEXT, `process` INTEGER, `watch` INTEGER, `isFavorite` INTEGER, `filePath` TEXT, `categoryId` TEXT, `categoryName` TEXT, `watchMode` INTEGER, `duration` TEXT, `startTime` TEXT, `endTime` TEXT)");
        // shortUID is a plain NOT NULL integer with no FOREIGN KEY to ShortsDataModel, so removing
        // a short leaves its favourite rows in place.
        connection.G0("CREATE TABLE IF NOT EXISTS `ShortsFavouriteDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `shortUID` INTEGER NOT NULL)");
        // This is the only index in the schema. It is UNIQUE over (shortUID, localProfileId,
        // connectionId), so a second favourite of the same short for the same local profile and
        // connection violates it. Its name and column order must match the description checked in
        // g.
        connection.G0("CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortsFavouriteDataModel_shortUID_localProfileId_connectionId` ON `ShortsFavouriteDataModel` (`shortUID`, `localProfileId`, `connectionId`)");
        // Created last so that it only exists once every table statement above has run without an
        // error.
        connection.G0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on id keeps a single row, so running this again overwrites the
        // stored hash instead of adding a second row. The hash literal belongs to this exact set
        // of statements and must change whenever they do.
        connection.G0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4812dc07819a13194883b0c14947361b')");
    }

    /**
     * Drops every table created in a, then runs the registered drop callbacks in list order. IF
     * EXISTS makes each statement a no-op for a table that is already gone, so a partly created
     * schema can still be cleared.
     */
    @Override
    public void b(e_2 connection) {
        // LiveChannelModel, VodModel and SeriesModel reference ConnectionInfoModel and are dropped
        // before it.
        connection.G0("DROP TABLE IF EXISTS `LiveChannelModel`");
        connection.G0("DROP TABLE IF EXISTS `VodModel`");
        connection.G0("DROP TABLE IF EXISTS `SeriesModel`");
        // XstreamUserInfoModel, EPGModelDescription, LiveChannelModelForSc and SubtitleModel still
        // exist when this runs. If foreign keys are on for this connection, SQLite's implicit
        // delete on DROP TABLE fires their ON DELETE CASCADE and empties them before they are
        // dropped themselves.
        connection.G0("DROP TABLE IF EXISTS `ConnectionInfoModel`");
        connection.G0("DROP TABLE IF EXISTS `XstreamUserInfoModel`");
        connection.G0("DROP TABLE IF EXISTS `EPGModelDescription`");
        connection.G0("DROP TABLE IF EXISTS `HistoryModel`");
        connection.G0("DROP TABLE IF EXISTS `AppDesignModel`");
        connection.G0("DROP TABLE IF EXISTS `RefreshDataModel`");
        connection.G0("DROP TABLE IF EXISTS `LiveChannelModelForSc`");
        connection.G0("DROP TABLE IF EXISTS `CategoryModel`");
        connection.G0("DROP TABLE IF EXISTS `RecordingScheduleModel`");
        connection.G0("DROP TABLE IF EXISTS `PUserModel`");
        connection.G0("DROP TABLE IF EXISTS `UserProfileModel`");
        connection.G0("DROP TABLE IF EXISTS `UserDataManageModel`");
        connection.G0("DROP TABLE IF EXISTS `SubtitleModel`");
        connection.G0("DROP TABLE IF EXISTS `CloudRecordModel`");
        connection.G0("DROP TABLE IF EXISTS `PurpleAIModel`");
        connection.G0("DROP TABLE IF EXISTS `ReelModel`");
        connection.G0("DROP TABLE IF EXISTS `ShortsDataModel`");
        connection.G0("DROP TABLE IF EXISTS `ShortsFavouriteDataModel`");
        // Tables are dropped before any callback runs. The list is checked for null first, so a
        // database with no drop callbacks just skips this step.
        if (PSDatabase_Impl.getDropCallbacks(database) != null) {
            // The size is read once before the loop, and callbacks run in list order by index.
            for (int i = 0, n = PSDatabase_Impl.getDropCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getDropCallbacksForAccess(database).get(i).b(connection);
            }
        }
    }

    /**
     * Runs the registered create callbacks in list order. It does nothing when the list is null or
     * empty.
     */
    @Override
    public void c(e_2 connection) {
        // A null list means no create callbacks were registered, so nothing runs.
        if (PSDatabase_Impl.getCreateCallbacks(database) != null) {
            for (int i = 0, n = PSDatabase_Impl.getCreateCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getCreateCallbacksForAccess(database).get(i).a(connection);
            }
        }
    }

    /**
     * Runs on each open. The order is: attach the connection to the database, turn on foreign
     * keys, set up the invalidation tracker, then run the open callbacks. The callbacks come last
     * so that any writes they make already have foreign-key checks and cascades in force.
     */
    @Override
    public void d(e_2 connection) {
        PSDatabase_Impl.setDatabase(database, connection);
        connection.G0("PRAGMA foreign_keys = ON");
        PSDatabase_Impl.initInvalidationTracker(database, connection);
        // A null list means no open callbacks were registered, and this step is skipped.
        if (PSDatabase_Impl.getOpenCallbacks(database) != null) {
            for (int i = 0, n = PSDatabase_Impl.getOpenCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getOpenCallbacksForAccess(database).get(i).c(connection);
            }
        }
    }

    @Override
    public void e(e_2 connection) {}

    @Override
    public void f(e_2 connection) {
        E3.b_2.b(connection);
    }

    /**
     * Checks all 21 tables against the schema built in a, in the same order, and returns at the
     * first table that differs. A failing result carries a message naming the table and its entity
     * class, followed by the expected and found descriptions. Only one mismatch is reported per
     * call even when several tables differ. When every table matches, the result is true with a
     * null message.
     */
    @Override
    public E0_2.c_2 g(e_2 connection) {
        // Each map's initial capacity equals that table's column count. For example, 24 here
        // matches the 24 columns in the LiveChannelModel DDL. At the default load factor of 0.75,
        // new HashMap<>(24) gets 32 buckets with a threshold of 24, so the 24 puts never resize
        // it.
        final Map<String, f_2.a_2> _columnsLiveChannelModel = new HashMap<>(24);
        // In each column entry, the boolean follows NOT NULL in the DDL. The int after it is 1
        // only on the primary-key column and 0 on all others. The string slot holds the DEFAULT
        // text and is null when there is none. A column added to the DDL without an identical
        // entry here makes this table fail the check.
        _columnsLiveChannelModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsLiveChannelModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("num", new f_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("channelCountPerGroup", new f_2.a_2("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("defaultCategoryIndex", new f_2.a_2("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("countryCode", new f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamType", new f_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamId", new f_2.a_2("streamId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamIcon", new f_2.a_2("streamIcon", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("epgChannelId", new f_2.a_2("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("userAgent", new f_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("added", new f_2.a_2("added", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("customSid", new f_2.a_2("customSid", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("directSource", new f_2.a_2("directSource", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchive", new f_2.a_2("tvArchive", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchiveId", new f_2.a_2("tvArchiveId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchiveDuration", new f_2.a_2("tvArchiveDuration", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("isAdult", new f_2.a_2("isAdult", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("channelArchive", new f_2.a_2("channelArchive", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("linkM3u8", new f_2.a_2("linkM3u8", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("linkTS", new f_2.a_2("linkTS", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysLiveChannelModel = new HashSet<>(1);
        // The second and third arguments read CASCADE then NO ACTION, the reverse of the DDL's ON
        // UPDATE NO ACTION ON DELETE CASCADE wording. Swapping them would stop this entry matching
        // the table.
        _foreignKeysLiveChannelModel.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        // An empty set states that the table has no indexes. Adding an index in a without listing
        // it here makes the comparison fail.
        final Set<f_2.f_3> _indicesLiveChannelModel = new HashSet<>(0);
        final f_2 _infoLiveChannelModel = new f_2("LiveChannelModel", _columnsLiveChannelModel, _foreignKeysLiveChannelModel, _indicesLiveChannelModel);
        final f_2 _existingLiveChannelModel = f_2.a(connection, "LiveChannelModel");
        // On a mismatch, no later table is checked.
        if (!_infoLiveChannelModel.equals(_existingLiveChannelModel)) {
            return new E0_2.c_2(false, "LiveChannelModel(com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel).\n"
                    + " Expected:\n" + _infoLiveChannelModel + "\n"
                    + " Found:\n" + _existingLiveChannelModel);
        }
        final Map<String, f_2.a_2> _columnsVodModel = new HashMap<>(25);
        _columnsVodModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsVodModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("num", new f_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("channelCountPerGroup", new f_2.a_2("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("defaultCategoryIndex", new f_2.a_2("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamType", new f_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamId", new f_2.a_2("streamId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamIcon", new f_2.a_2("streamIcon", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("year", new f_2.a_2("year", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("rating", new f_2.a_2("rating", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("rating5based", new f_2.a_2("rating5based", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("added", new f_2.a_2("added", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("customSid", new f_2.a_2("customSid", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("containerExtension", new f_2.a_2("containerExtension", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("directSource", new f_2.a_2("directSource", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("userAgent", new f_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("isAdult", new f_2.a_2("isAdult", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("tmdbId", new f_2.a_2("tmdbId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("tmdbLogo", new f_2.a_2("tmdbLogo", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("tmdbBackdrop", new f_2.a_2("tmdbBackdrop", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("genre", new f_2.a_2("genre", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("releaseDate", new f_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysVodModel = new HashSet<>(1);
        _foreignKeysVodModel.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesVodModel = new HashSet<>(0);
        final f_2 _infoVodModel = new f_2("VodModel", _columnsVodModel, _foreignKeysVodModel, _indicesVodModel);
        final f_2 _existingVodModel = f_2.a(connection, "VodModel");
        if (!_infoVodModel.equals(_existingVodModel)) {
            return new E0_2.c_2(false, "VodModel(com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel).\n"
                    + " Expected:\n" + _infoVodModel + "\n"
                    + " Found:\n" + _existingVodModel);
        }
        final Map<String, f_2.a_2> _columnsSeriesModel = new HashMap<>(27);
        _columnsSeriesModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsSeriesModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("num", new f_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("channelCountPerGroup", new f_2.a_2("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("defaultCategoryIndex", new f_2.a_2("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("seriesId", new f_2.a_2("seriesId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("streamType", new f_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("plot", new f_2.a_2("plot", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("cast", new f_2.a_2("cast", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("director", new f_2.a_2("director", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("genre", new f_2.a_2("genre", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("releaseDate", new f_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("lastModified", new f_2.a_2("lastModified", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("year", new f_2.a_2("year", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("rating", new f_2.a_2("rating", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("rating5based", new f_2.a_2("rating5based", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("backdrop", new f_2.a_2("backdrop", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("youtubeTrailer", new f_2.a_2("youtubeTrailer", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("episodeRunTime", new f_2.a_2("episodeRunTime", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("cover", new f_2.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("userAgent", new f_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbId", new f_2.a_2("tmdbId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbLogo", new f_2.a_2("tmdbLogo", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbBackdrop", new f_2.a_2("tmdbBackdrop", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysSeriesModel = new HashSet<>(1);
        _foreignKeysSeriesModel.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesSeriesModel = new HashSet<>(0);
        final f_2 _infoSeriesModel = new f_2("SeriesModel", _columnsSeriesModel, _foreignKeysSeriesModel, _indicesSeriesModel);
        final f_2 _existingSeriesModel = f_2.a(connection, "SeriesModel");
        if (!_infoSeriesModel.equals(_existingSeriesModel)) {
            return new E0_2.c_2(false, "SeriesModel(com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel).\n"
                    + " Expected:\n" + _infoSeriesModel + "\n"
                    + " Found:\n" + _existingSeriesModel);
        }
        // 41 matches the 41 columns of ConnectionInfoModel. new HashMap<>(41) gets 64 buckets with
        // a threshold of 48, so no resize happens.
        final Map<String, f_2.a_2> _columnsConnectionInfoModel = new HashMap<>(41);
        _columnsConnectionInfoModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsConnectionInfoModel.put("playlistName", new f_2.a_2("playlistName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("type", new f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("domainUrl", new f_2.a_2("domainUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("epgUrl", new f_2.a_2("epgUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("vodUrl", new f_2.a_2("vodUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("username", new f_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("password", new f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("epgMode", new f_2.a_2("epgMode", "TEXT", false, 0, null, 1));
        // The "0" must be the same text as DEFAULT 0 in the DDL, for both createdDate and
        // lastLoginDate. Every other column in the schema passes null here.
        _columnsConnectionInfoModel.put("createdDate", new f_2.a_2("createdDate", "INTEGER", true, 0, "0", 1));
        _columnsConnectionInfoModel.put("lastLoginDate", new f_2.a_2("lastLoginDate", "INTEGER", true, 0, "0", 1));
        _columnsConnectionInfoModel.put("expireDate", new f_2.a_2("expireDate", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("epgOffset", new f_2.a_2("epgOffset", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("group_channel_numbering", new f_2.a_2("group_channel_numbering", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("lastLogin", new f_2.a_2("lastLogin", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("userAgent", new f_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("resolveBeforeDomain", new f_2.a_2("resolveBeforeDomain", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("codeLoginData", new f_2.a_2("codeLoginData", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("codeModeToken", new f_2.a_2("codeModeToken", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDefaultLoginProfile", new f_2.a_2("isDefaultLoginProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isMainProfile", new f_2.a_2("isMainProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isSubProfile", new f_2.a_2("isSubProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("parentProfileId", new f_2.a_2("parentProfileId", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileId", new f_2.a_2("subProfileId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileName", new f_2.a_2("subProfileName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDefaultSubLoginProfile", new f_2.a_2("isDefaultSubLoginProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("lastSubProfileLogin", new f_2.a_2("lastSubProfileLogin", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileIcName", new f_2.a_2("subProfileIcName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("deletedFromLocal", new f_2.a_2("deletedFromLocal", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDeletedFromServer", new f_2.a_2("isDeletedFromServer", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("loginType", new f_2.a_2("loginType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistType", new f_2.a_2("playlistType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("loginCode", new f_2.a_2("loginCode", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("profileColor", new f_2.a_2("profileColor", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("userId", new f_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("userPlaylistType", new f_2.a_2("userPlaylistType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("resellerCode", new f_2.a_2("resellerCode", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistStatus", new f_2.a_2("playlistStatus", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("multi_profile", new f_2.a_2("multi_profile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isLocal", new f_2.a_2("isLocal", "INTEGER", true, 0, null, 1));
        // Empty because ConnectionInfoModel is only ever the parent side of foreign keys.
        final Set<f_2.d_2> _foreignKeysConnectionInfoModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesConnectionInfoModel = new HashSet<>(0);
        final f_2 _infoConnectionInfoModel = new f_2("ConnectionInfoModel", _columnsConnectionInfoModel, _foreignKeysConnectionInfoModel, _indicesConnectionInfoModel);
        final f_2 _existingConnectionInfoModel = f_2.a(connection, "ConnectionInfoModel");
        if (!_infoConnectionInfoModel.equals(_existingConnectionInfoModel)) {
            return new E0_2.c_2(false, "ConnectionInfoModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel).\n"
                    + " Expected:\n" + _infoConnectionInfoModel + "\n"
                    + " Found:\n" + _existingConnectionInfoModel);
        }
        final Map<String, f_2.a_2> _columnsXstreamUserInfoModel = new HashMap<>(18);
        // false on uid matches the DDL, where this table's INTEGER PRIMARY KEY has no NOT NULL. It
        // is the only primary-key entry in the schema with false.
        _columnsXstreamUserInfoModel.put("uid", new f_2.a_2("uid", "INTEGER", false, 1, null, 1));
        // false here matches the nullable connectionId in the DDL. It is checked together with the
        // cascading foreign key below.
        _columnsXstreamUserInfoModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("username", new f_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("password", new f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("accountStatus", new f_2.a_2("accountStatus", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("expiryDate", new f_2.a_2("expiryDate", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("setIsTrial", new f_2.a_2("setIsTrial", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("activeConnection", new f_2.a_2("activeConnection", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("createdAt", new f_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("maxConnection", new f_2.a_2("maxConnection", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timezone", new f_2.a_2("timezone", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("port", new f_2.a_2("port", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("httpsPort", new f_2.a_2("httpsPort", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("serverProtocol", new f_2.a_2("serverProtocol", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("rtmpPort", new f_2.a_2("rtmpPort", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timestampNow", new f_2.a_2("timestampNow", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timeNow", new f_2.a_2("timeNow", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("url", new f_2.a_2("url", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysXstreamUserInfoModel = new HashSet<>(1);
        _foreignKeysXstreamUserInfoModel.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesXstreamUserInfoModel = new HashSet<>(0);
        final f_2 _infoXstreamUserInfoModel = new f_2("XstreamUserInfoModel", _columnsXstreamUserInfoModel, _foreignKeysXstreamUserInfoModel, _indicesXstreamUserInfoModel);
        final f_2 _existingXstreamUserInfoModel = f_2.a(connection, "XstreamUserInfoModel");
        if (!_infoXstreamUserInfoModel.equals(_existingXstreamUserInfoModel)) {
            return new E0_2.c_2(false, "XstreamUserInfoModel(com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel).\n"
                    + " Expected:\n" + _infoXstreamUserInfoModel + "\n"
                    + " Found:\n" + _existingXstreamUserInfoModel);
        }
        final Map<String, f_2.a_2> _columnsEPGModelDescription = new HashMap<>(8);
        _columnsEPGModelDescription.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsEPGModelDescription.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("epgChannelId", new f_2.a_2("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("programmeDate", new f_2.a_2("programmeDate", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("startTime", new f_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("endTime", new f_2.a_2("endTime", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("programmeTitle", new f_2.a_2("programmeTitle", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("programmeDesc", new f_2.a_2("programmeDesc", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysEPGModelDescription = new HashSet<>(1);
        _foreignKeysEPGModelDescription.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesEPGModelDescription = new HashSet<>(0);
        final f_2 _infoEPGModelDescription = new f_2("EPGModelDescription", _columnsEPGModelDescription, _foreignKeysEPGModelDescription, _indicesEPGModelDescription);
        final f_2 _existingEPGModelDescription = f_2.a(connection, "EPGModelDescription");
        if (!_infoEPGModelDescription.equals(_existingEPGModelDescription)) {
            return new E0_2.c_2(false, "EPGModelDescription(com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription).\n"
                    + " Expected:\n" + _infoEPGModelDescription + "\n"
                    + " Found:\n" + _existingEPGModelDescription);
        }
        // No foreign-key entry follows for this table, matching the DDL, which has no FOREIGN KEY
        // on its connectionId.
        final Map<String, f_2.a_2> _columnsHistoryModel = new HashMap<>(16);
        _columnsHistoryModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsHistoryModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsHistoryModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsHistoryModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentId", new f_2.a_2("contentId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentType", new f_2.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentUrl", new f_2.a_2("contentUrl", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("skipTime", new f_2.a_2("skipTime", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("progress", new f_2.a_2("progress", "INTEGER", false, 0, null, 1));
        _columnsHistoryModel.put("timeStampAt", new f_2.a_2("timeStampAt", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("historyId", new f_2.a_2("historyId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("season", new f_2.a_2("season", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("episode", new f_2.a_2("episode", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentImageUrl", new f_2.a_2("contentImageUrl", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("lastWatchTime", new f_2.a_2("lastWatchTime", "INTEGER", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysHistoryModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesHistoryModel = new HashSet<>(0);
        final f_2 _infoHistoryModel = new f_2("HistoryModel", _columnsHistoryModel, _foreignKeysHistoryModel, _indicesHistoryModel);
        final f_2 _existingHistoryModel = f_2.a(connection, "HistoryModel");
        if (!_infoHistoryModel.equals(_existingHistoryModel)) {
            return new E0_2.c_2(false, "HistoryModel(com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel).\n"
                    + " Expected:\n" + _infoHistoryModel + "\n"
                    + " Found:\n" + _existingHistoryModel);
        }
        final Map<String, f_2.a_2> _columnsAppDesignModel = new HashMap<>(5);
        _columnsAppDesignModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsAppDesignModel.put("type", new f_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("media_type", new f_2.a_2("media_type", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("urls", new f_2.a_2("urls", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("byteArray", new f_2.a_2("byteArray", "BLOB", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysAppDesignModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesAppDesignModel = new HashSet<>(0);
        final f_2 _infoAppDesignModel = new f_2("AppDesignModel", _columnsAppDesignModel, _foreignKeysAppDesignModel, _indicesAppDesignModel);
        final f_2 _existingAppDesignModel = f_2.a(connection, "AppDesignModel");
        if (!_infoAppDesignModel.equals(_existingAppDesignModel)) {
            return new E0_2.c_2(false, "AppDesignModel(com.dorvobex.purplesdk.sdkmodels.entity_models.AppDesignModel).\n"
                    + " Expected:\n" + _infoAppDesignModel + "\n"
                    + " Found:\n" + _existingAppDesignModel);
        }
        final Map<String, f_2.a_2> _columnsRefreshDataModel = new HashMap<>(6);
        _columnsRefreshDataModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsRefreshDataModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("streamType", new f_2.a_2("streamType", "TEXT", true, 0, null, 1));
        _columnsRefreshDataModel.put("createdAt", new f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("updatedAt", new f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("count", new f_2.a_2("count", "INTEGER", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysRefreshDataModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesRefreshDataModel = new HashSet<>(0);
        final f_2 _infoRefreshDataModel = new f_2("RefreshDataModel", _columnsRefreshDataModel, _foreignKeysRefreshDataModel, _indicesRefreshDataModel);
        final f_2 _existingRefreshDataModel = f_2.a(connection, "RefreshDataModel");
        if (!_infoRefreshDataModel.equals(_existingRefreshDataModel)) {
            return new E0_2.c_2(false, "RefreshDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel).\n"
                    + " Expected:\n" + _infoRefreshDataModel + "\n"
                    + " Found:\n" + _existingRefreshDataModel);
        }
        final Map<String, f_2.a_2> _columnsLiveChannelModelForSc = new HashMap<>(27);
        _columnsLiveChannelModelForSc.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsLiveChannelModelForSc.put("channelUid", new f_2.a_2("channelUid", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("channelCountPerGroup", new f_2.a_2("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("num", new f_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamType", new f_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamId", new f_2.a_2("streamId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamIcon", new f_2.a_2("streamIcon", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("epgChannelId", new f_2.a_2("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("userAgent", new f_2.a_2("userAgent", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("added", new f_2.a_2("added", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("customSid", new f_2.a_2("customSid", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("tvArchive", new f_2.a_2("tvArchive", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("directSource", new f_2.a_2("directSource", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("tvArchiveDuration", new f_2.a_2("tvArchiveDuration", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("defaultCategoryIndex", new f_2.a_2("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("channelArchive", new f_2.a_2("channelArchive", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("programmeTitle", new f_2.a_2("programmeTitle", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("programmeDesc", new f_2.a_2("programmeDesc", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("startTime", new f_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("endTime", new f_2.a_2("endTime", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("status", new f_2.a_2("status", "TEXT", true, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysLiveChannelModelForSc = new HashSet<>(1);
        _foreignKeysLiveChannelModelForSc.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesLiveChannelModelForSc = new HashSet<>(0);
        final f_2 _infoLiveChannelModelForSc = new f_2("LiveChannelModelForSc", _columnsLiveChannelModelForSc, _foreignKeysLiveChannelModelForSc, _indicesLiveChannelModelForSc);
        final f_2 _existingLiveChannelModelForSc = f_2.a(connection, "LiveChannelModelForSc");
        if (!_infoLiveChannelModelForSc.equals(_existingLiveChannelModelForSc)) {
            return new E0_2.c_2(false, "LiveChannelModelForSc(com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModelForSc).\n"
                    + " Expected:\n" + _infoLiveChannelModelForSc + "\n"
                    + " Found:\n" + _existingLiveChannelModelForSc);
        }
        final Map<String, f_2.a_2> _columnsCategoryModel = new HashMap<>(15);
        _columnsCategoryModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsCategoryModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryIndex", new f_2.a_2("categoryIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryIndex", new f_2.a_2("countryIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("streamType", new f_2.a_2("streamType", "TEXT", true, 0, null, 1));
        _columnsCategoryModel.put("countryName", new f_2.a_2("countryName", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryCode", new f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("categoryImage", new f_2.a_2("categoryImage", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryNameByCatId", new f_2.a_2("countryNameByCatId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryCodeByCatId", new f_2.a_2("countryCodeByCatId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("isCatchupCategory", new f_2.a_2("isCatchupCategory", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("parentalControl", new f_2.a_2("parentalControl", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("hidden", new f_2.a_2("hidden", "INTEGER", true, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysCategoryModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesCategoryModel = new HashSet<>(0);
        final f_2 _infoCategoryModel = new f_2("CategoryModel", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
        final f_2 _existingCategoryModel = f_2.a(connection, "CategoryModel");
        if (!_infoCategoryModel.equals(_existingCategoryModel)) {
            return new E0_2.c_2(false, "CategoryModel(com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel).\n"
                    + " Expected:\n" + _infoCategoryModel + "\n"
                    + " Found:\n" + _existingCategoryModel);
        }
        final Map<String, f_2.a_2> _columnsRecordingScheduleModel = new HashMap<>(11);
        _columnsRecordingScheduleModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsRecordingScheduleModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("showName", new f_2.a_2("showName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("channelName", new f_2.a_2("channelName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("startTime", new f_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("endTime", new f_2.a_2("endTime", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("status", new f_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("url", new f_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("pkgName", new f_2.a_2("pkgName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("recordPath", new f_2.a_2("recordPath", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("serviceNumber", new f_2.a_2("serviceNumber", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysRecordingScheduleModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesRecordingScheduleModel = new HashSet<>(0);
        final f_2 _infoRecordingScheduleModel = new f_2("RecordingScheduleModel", _columnsRecordingScheduleModel, _foreignKeysRecordingScheduleModel, _indicesRecordingScheduleModel);
        final f_2 _existingRecordingScheduleModel = f_2.a(connection, "RecordingScheduleModel");
        if (!_infoRecordingScheduleModel.equals(_existingRecordingScheduleModel)) {
            return new E0_2.c_2(false, "RecordingScheduleModel(com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel).\n"
                    + " Expected:\n" + _infoRecordingScheduleModel + "\n"
                    + " Found:\n" + _existingRecordingScheduleModel);
        }
        // 22 columns. userId carries the primary-key 1, and token sits ahead of it with 0.
        final Map<String, f_2.a_2> _columnsPUserModel = new HashMap<>(22);
        _columnsPUserModel.put("token", new f_2.a_2("token", "TEXT", false, 0, null, 1));
        // This is the only primary-key entry of type TEXT. The true here matches the explicit NOT
        // NULL that SQLite would not otherwise enforce on a text key.
        _columnsPUserModel.put("userId", new f_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsPUserModel.put("customerId", new f_2.a_2("customerId", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("userType", new f_2.a_2("userType", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("firstName", new f_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("lastName", new f_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("email", new f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("profilePicture", new f_2.a_2("profilePicture", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("phoneNo", new f_2.a_2("phoneNo", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("credits", new f_2.a_2("credits", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("unlimitedCredits", new f_2.a_2("unlimitedCredits", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isUnlimitedCredit", new f_2.a_2("isUnlimitedCredit", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("creditExpireDate", new f_2.a_2("creditExpireDate", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("trialExpire", new f_2.a_2("trialExpire", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("lastLogin", new f_2.a_2("lastLogin", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("status", new f_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isVerified", new f_2.a_2("isVerified", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isMultiDns", new f_2.a_2("isMultiDns", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("addedBy", new f_2.a_2("addedBy", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("createdAt", new f_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("updatedAt", new f_2.a_2("updatedAt", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("deletedAt", new f_2.a_2("deletedAt", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysPUserModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesPUserModel = new HashSet<>(0);
        final f_2 _infoPUserModel = new f_2("PUserModel", _columnsPUserModel, _foreignKeysPUserModel, _indicesPUserModel);
        final f_2 _existingPUserModel = f_2.a(connection, "PUserModel");
        if (!_infoPUserModel.equals(_existingPUserModel)) {
            return new E0_2.c_2(false, "PUserModel(com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel).\n"
                    + " Expected:\n" + _infoPUserModel + "\n"
                    + " Found:\n" + _existingPUserModel);
        }
        final Map<String, f_2.a_2> _columnsUserProfileModel = new HashMap<>(19);
        _columnsUserProfileModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        // _id is required (true) but has 0 in the primary-key slot, because uid is the key.
        _columnsUserProfileModel.put("_id", new f_2.a_2("_id", "TEXT", true, 0, null, 1));
        _columnsUserProfileModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("activateProfile", new f_2.a_2("activateProfile", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("lastUsed", new f_2.a_2("lastUsed", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("parentalPin", new f_2.a_2("parentalPin", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("pin", new f_2.a_2("pin", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileImage", new f_2.a_2("profileImage", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileName", new f_2.a_2("profileName", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("userId", new f_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("deviceId", new f_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("favorite_liveTv", new f_2.a_2("favorite_liveTv", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("favorite_movie", new f_2.a_2("favorite_movie", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("favorite_show", new f_2.a_2("favorite_show", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_liveTv", new f_2.a_2("history_liveTv", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_movie", new f_2.a_2("history_movie", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_show", new f_2.a_2("history_show", "INTEGER", true, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysUserProfileModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesUserProfileModel = new HashSet<>(0);
        final f_2 _infoUserProfileModel = new f_2("UserProfileModel", _columnsUserProfileModel, _foreignKeysUserProfileModel, _indicesUserProfileModel);
        final f_2 _existingUserProfileModel = f_2.a(connection, "UserProfileModel");
        if (!_infoUserProfileModel.equals(_existingUserProfileModel)) {
            return new E0_2.c_2(false, "UserProfileModel(com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel).\n"
                    + " Expected:\n" + _infoUserProfileModel + "\n"
                    + " Found:\n" + _existingUserProfileModel);
        }
        final Map<String, f_2.a_2> _columnsUserDataManageModel = new HashMap<>(23);
        _columnsUserDataManageModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsUserDataManageModel.put("contentId", new f_2.a_2("contentId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("contentType", new f_2.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("contentUrl", new f_2.a_2("contentUrl", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("episode", new f_2.a_2("episode", "INTEGER", false, 0, null, 1));
        _columnsUserDataManageModel.put("favouriteId", new f_2.a_2("favouriteId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("imdbId", new f_2.a_2("imdbId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("season", new f_2.a_2("season", "INTEGER", false, 0, null, 1));
        _columnsUserDataManageModel.put("tmdbId", new f_2.a_2("tmdbId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("categoryTitle", new f_2.a_2("categoryTitle", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("controlId", new f_2.a_2("controlId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("favourite", new f_2.a_2("favourite", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("lock", new f_2.a_2("lock", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("lockType", new f_2.a_2("lockType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("archive", new f_2.a_2("archive", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("archiveType", new f_2.a_2("archiveType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("hide", new f_2.a_2("hide", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("hiddenType", new f_2.a_2("hiddenType", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysUserDataManageModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesUserDataManageModel = new HashSet<>(0);
        final f_2 _infoUserDataManageModel = new f_2("UserDataManageModel", _columnsUserDataManageModel, _foreignKeysUserDataManageModel, _indicesUserDataManageModel);
        final f_2 _existingUserDataManageModel = f_2.a(connection, "UserDataManageModel");
        if (!_infoUserDataManageModel.equals(_existingUserDataManageModel)) {
            return new E0_2.c_2(false, "UserDataManageModel(com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel).\n"
                    + " Expected:\n" + _infoUserDataManageModel + "\n"
                    + " Found:\n" + _existingUserDataManageModel);
        }
        final Map<String, f_2.a_2> _columnsSubtitleModel = new HashMap<>(10);
        _columnsSubtitleModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        // false matches the nullable connectionId. The foreign-key entry below still applies to
        // non-NULL values.
        _columnsSubtitleModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", false, 0, null, 1));
        _columnsSubtitleModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsSubtitleModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("contentId", new f_2.a_2("contentId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("imdbId", new f_2.a_2("imdbId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("subtitleId", new f_2.a_2("subtitleId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("languageName", new f_2.a_2("languageName", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("subFileName", new f_2.a_2("subFileName", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("downloadedPath", new f_2.a_2("downloadedPath", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysSubtitleModel = new HashSet<>(1);
        _foreignKeysSubtitleModel.add(new f_2.d_2("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<f_2.f_3> _indicesSubtitleModel = new HashSet<>(0);
        final f_2 _infoSubtitleModel = new f_2("SubtitleModel", _columnsSubtitleModel, _foreignKeysSubtitleModel, _indicesSubtitleModel);
        final f_2 _existingSubtitleModel = f_2.a(connection, "SubtitleModel");
        if (!_infoSubtitleModel.equals(_existingSubtitleModel)) {
            return new E0_2.c_2(false, "SubtitleModel(com.dorvobex.purplesdk.sdkmodels.entity_models.SubtitleModel).\n"
                    + " Expected:\n" + _infoSubtitleModel + "\n"
                    + " Found:\n" + _existingSubtitleModel);
        }
        final Map<String, f_2.a_2> _columnsCloudRecordModel = new HashMap<>(22);
        _columnsCloudRecordModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        // false with no foreign-key entry below, matching a DDL column that is nullable and
        // unconstrained.
        _columnsCloudRecordModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", false, 0, null, 1));
        _columnsCloudRecordModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("id", new f_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("uniqueId", new f_2.a_2("uniqueId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("userId", new f_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("startTime", new f_2.a_2("startTime", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("endTime", new f_2.a_2("endTime", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("outputUrl", new f_2.a_2("outputUrl", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("streamUrl", new f_2.a_2("streamUrl", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("status", new f_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("programName", new f_2.a_2("programName", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("channelName", new f_2.a_2("channelName", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("channelId", new f_2.a_2("channelId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("fileSize", new f_2.a_2("fileSize", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("fileExists", new f_2.a_2("fileExists", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("downloadStatus", new f_2.a_2("downloadStatus", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("progress", new f_2.a_2("progress", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("downloadPath", new f_2.a_2("downloadPath", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("downloadUrl", new f_2.a_2("downloadUrl", "TEXT", false, 0, null, 1));
        // REAL must match the DDL type exactly; this is the only REAL column checked.
        _columnsCloudRecordModel.put("__v", new f_2.a_2("__v", "REAL", true, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysCloudRecordModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesCloudRecordModel = new HashSet<>(0);
        final f_2 _infoCloudRecordModel = new f_2("CloudRecordModel", _columnsCloudRecordModel, _foreignKeysCloudRecordModel, _indicesCloudRecordModel);
        final f_2 _existingCloudRecordModel = f_2.a(connection, "CloudRecordModel");
        if (!_infoCloudRecordModel.equals(_existingCloudRecordModel)) {
            return new E0_2.c_2(false, "CloudRecordModel(com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel).\n"
                    + " Expected:\n" + _infoCloudRecordModel + "\n"
                    + " Found:\n" + _existingCloudRecordModel);
        }
        final Map<String, f_2.a_2> _columnsPurpleAIModel = new HashMap<>(6);
        _columnsPurpleAIModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsPurpleAIModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsPurpleAIModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsPurpleAIModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsPurpleAIModel.put("question", new f_2.a_2("question", "TEXT", false, 0, null, 1));
        _columnsPurpleAIModel.put("answer", new f_2.a_2("answer", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysPurpleAIModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesPurpleAIModel = new HashSet<>(0);
        final f_2 _infoPurpleAIModel = new f_2("PurpleAIModel", _columnsPurpleAIModel, _foreignKeysPurpleAIModel, _indicesPurpleAIModel);
        final f_2 _existingPurpleAIModel = f_2.a(connection, "PurpleAIModel");
        if (!_infoPurpleAIModel.equals(_existingPurpleAIModel)) {
            return new E0_2.c_2(false, "PurpleAIModel(com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel).\n"
                    + " Expected:\n" + _infoPurpleAIModel + "\n"
                    + " Found:\n" + _existingPurpleAIModel);
        }
        final Map<String, f_2.a_2> _columnsReelModel = new HashMap<>(21);
        _columnsReelModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsReelModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsReelModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsReelModel.put("contentType", new f_2.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentId", new f_2.a_2("contentId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("season", new f_2.a_2("season", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("episode", new f_2.a_2("episode", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentUrl", new f_2.a_2("contentUrl", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("categoryType", new f_2.a_2("categoryType", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("posterUrl", new f_2.a_2("posterUrl", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epName", new f_2.a_2("epName", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epPlot", new f_2.a_2("epPlot", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epPoster", new f_2.a_2("epPoster", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("plot", new f_2.a_2("plot", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentExtension", new f_2.a_2("contentExtension", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("startTime", new f_2.a_2("startTime", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("endTime", new f_2.a_2("endTime", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysReelModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesReelModel = new HashSet<>(0);
        final f_2 _infoReelModel = new f_2("ReelModel", _columnsReelModel, _foreignKeysReelModel, _indicesReelModel);
        final f_2 _existingReelModel = f_2.a(connection, "ReelModel");
        if (!_infoReelModel.equals(_existingReelModel)) {
            return new E0_2.c_2(false, "ReelModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel).\n"
                    + " Expected:\n" + _infoReelModel + "\n"
                    + " Found:\n" + _existingReelModel);
        }
        final Map<String, f_2.a_2> _columnsShortsDataModel = new HashMap<>(27);
        _columnsShortsDataModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsShortsDataModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsShortsDataModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsShortsDataModel.put("streamType", new f_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("streamId", new f_2.a_2("streamId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("season", new f_2.a_2("season", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("episodeId", new f_2.a_2("episodeId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("originalURL", new f_2.a_2("originalURL", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("posterURL", new f_2.a_2("posterURL", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epName", new f_2.a_2("epName", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epPlot", new f_2.a_2("epPlot", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epPoster", new f_2.a_2("epPoster", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("containerExtension", new f_2.a_2("containerExtension", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("process", new f_2.a_2("process", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("watch", new f_2.a_2("watch", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("isFavorite", new f_2.a_2("isFavorite", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("filePath", new f_2.a_2("filePath", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("categoryId", new f_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("categoryName", new f_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("watchMode", new f_2.a_2("watchMode", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("duration", new f_2.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("startTime", new f_2.a_2("startTime", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("endTime", new f_2.a_2("endTime", "TEXT", false, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysShortsDataModel = new HashSet<>(0);
        final Set<f_2.f_3> _indicesShortsDataModel = new HashSet<>(0);
        final f_2 _infoShortsDataModel = new f_2("ShortsDataModel", _columnsShortsDataModel, _foreignKeysShortsDataModel, _indicesShortsDataModel);
        final f_2 _existingShortsDataModel = f_2.a(connection, "ShortsDataModel");
        if (!_infoShortsDataModel.equals(_existingShortsDataModel)) {
            return new E0_2.c_2(false, "ShortsDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel).\n"
                    + " Expected:\n" + _infoShortsDataModel + "\n"
                    + " Found:\n" + _existingShortsDataModel);
        }
        final Map<String, f_2.a_2> _columnsShortsFavouriteDataModel = new HashMap<>(6);
        _columnsShortsFavouriteDataModel.put("uid", new f_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsShortsFavouriteDataModel.put("connectionId", new f_2.a_2("connectionId", "INTEGER", true, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("playlistId", new f_2.a_2("playlistId", "TEXT", false, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("profileId", new f_2.a_2("profileId", "TEXT", false, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("localProfileId", new f_2.a_2("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("shortUID", new f_2.a_2("shortUID", "INTEGER", true, 0, null, 1));
        final Set<f_2.d_2> _foreignKeysShortsFavouriteDataModel = new HashSet<>(0);
        // This is the only table whose index set is non-empty. Capacity 1 matches the single
        // unique index.
        final Set<f_2.f_3> _indicesShortsFavouriteDataModel = new HashSet<>(1);
        // Name, the unique flag, column order and the three ASC orders must all match the CREATE
        // UNIQUE INDEX in a. A different column order counts as a different index here.
        _indicesShortsFavouriteDataModel.add(new f_2.f_3("index_ShortsFavouriteDataModel_shortUID_localProfileId_connectionId", true, Arrays.asList("shortUID", "localProfileId", "connectionId"), Arrays.asList("ASC", "ASC", "ASC")));
        final f_2 _infoShortsFavouriteDataModel = new f_2("ShortsFavouriteDataModel", _columnsShortsFavouriteDataModel, _foreignKeysShortsFavouriteDataModel, _indicesShortsFavouriteDataModel);
        final f_2 _existingShortsFavouriteDataModel = f_2.a(connection, "ShortsFavouriteDataModel");
        if (!_infoShortsFavouriteDataModel.equals(_existingShortsFavouriteDataModel)) {
            return new E0_2.c_2(false, "ShortsFavouriteDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsFavouriteDataModel).\n"
                    + " Expected:\n" + _infoShortsFavouriteDataModel + "\n"
                    + " Found:\n" + _existingShortsFavouriteDataModel);
        }
        // Reached only after all 21 tables have matched.
        return new E0_2.c_2(true, null);
    }
}
