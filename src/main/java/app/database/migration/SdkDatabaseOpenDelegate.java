/*
 * Creates, clears, opens and checks the SQLite schema of a Room database through the hooks that
 * RoomOpenHelper calls while opening a file. createAllTables writes 21 entity tables, one unique
 * index and a master row holding an identity hash. dropAllTables removes the same 21 tables.
 * onValidateSchema rebuilds the expected shape of each table in memory and compares it with what
 * the connection reports. The only shared state is the database field, through which create, open
 * and drop callbacks run and the open connection is handed over. Names, columns, keys and the
 * index must stay identical across the create, drop and validate paths.
 */
package app.database.migration;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;


/**
 * Room open delegate for {@link PSDatabase_Impl}: creates, drops and validates the schema at version 5.
 */
public final class SdkDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database object whose callback lists and invalidation tracker onCreate, onOpen and
     * dropAllTables reach through static PSDatabase_Impl accessors, always passing this reference
     * as the first argument. It is final and set once in the constructor, so one delegate stays
     * bound to one database instance for its whole life.
     */
    public final PSDatabase_Impl database;

    /**
     * The 5 handed to the superclass is the schema version these statements and checks belong to.
     * Any column, key or index change means updating createAllTables, onValidateSchema and this number together.
     */
    public SdkDatabaseOpenDelegate(PSDatabase_Impl database) {
        // Java requires the superclass call first, so the database field is still null while the
        // RoomOpenHelper.Delegate constructor runs.
        super(5);
        // This reference is the only state the delegate keeps. Every later hook reads it rather
        // than taking the database as a parameter.
        this.database = database;
    }

    /**
     * Runs each statement in turn on the given connection. RoomOpenHelper calls it for a file with
     * no schema yet, and again after dropAllTables when a destructive rebuild is allowed. Every
     * CREATE uses IF NOT EXISTS, so a table that already exists under the same name is left as it
     * is, even with different columns, and only onValidateSchema will notice the difference. If an
     * execSQL call throws, the tables after it are not created.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase connection) {
        // uid is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ever-increasing row ids
        // and never reuses the id of a deleted row. connectionId is NOT NULL and references
        // ConnectionInfoModel.uid with ON DELETE CASCADE. Once onOpen enables foreign keys,
        // deleting a connection row also deletes its channels. The clause may name
        // ConnectionInfoModel before that table is created, because SQLite checks the parent only
        // when rows are written.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LiveChannelModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `countryCode` TEXT, `categoryId` TEXT, `categoryName` TEXT, `name` TEXT, `streamType` TEXT, `streamId` TEXT, `streamIcon` TEXT, `epgChannelId` TEXT, `userAgent` TEXT, `added` TEXT, `customSid` TEXT, `directSource` TEXT, `tvArchive` TEXT, `tvArchiveId` TEXT, `tvArchiveDuration` TEXT, `isAdult` INTEGER NOT NULL, `channelArchive` INTEGER NOT NULL, `linkM3u8` TEXT, `linkTS` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Uses the same key and cascade layout as LiveChannelModel. isAdult is INTEGER NOT NULL
        // with no default, so an insert that leaves it out fails instead of storing null. The 25
        // columns here must match the 25 entries built for VodModel in onValidateSchema, name for
        // name, type for type and nullability for nullability.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VodModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `streamType` TEXT, `streamId` TEXT, `name` TEXT, `streamIcon` TEXT, `year` TEXT, `rating` TEXT, `rating5based` TEXT, `added` TEXT, `customSid` TEXT, `containerExtension` TEXT, `directSource` TEXT, `userAgent` TEXT, `isAdult` INTEGER NOT NULL, `tmdbId` TEXT, `tmdbLogo` TEXT, `tmdbBackdrop` TEXT, `genre` TEXT, `releaseDate` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // All 27 identifiers are quoted in backticks. That matters for `cast`, which is also an
        // SQL keyword and could not appear bare as a column name. Like the two tables above, rows
        // are removed together with their ConnectionInfoModel row through the cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SeriesModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `channelCountPerGroup` INTEGER NOT NULL, `defaultCategoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `name` TEXT, `seriesId` TEXT, `streamType` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `year` TEXT, `rating` TEXT, `rating5based` TEXT, `backdrop` TEXT, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `cover` TEXT, `userAgent` TEXT, `tmdbId` TEXT, `tmdbLogo` TEXT, `tmdbBackdrop` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This is the parent of every foreign key in the schema and declares none of its own.
        // createdDate and lastLoginDate carry DEFAULT 0, so an insert that omits them stores 0.
        // expireDate, lastLogin and the other NOT NULL integers have no default and must be
        // supplied. type, loginType, playlistType and userPlaylistType are the only NOT NULL text
        // columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ConnectionInfoModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT, `type` TEXT NOT NULL, `domainUrl` TEXT, `epgUrl` TEXT, `vodUrl` TEXT, `username` TEXT, `password` TEXT, `epgMode` TEXT, `createdDate` INTEGER NOT NULL DEFAULT 0, `lastLoginDate` INTEGER NOT NULL DEFAULT 0, `expireDate` INTEGER NOT NULL, `epgOffset` TEXT, `group_channel_numbering` TEXT, `lastLogin` INTEGER NOT NULL, `userAgent` TEXT, `resolveBeforeDomain` TEXT, `codeLoginData` TEXT, `codeModeToken` TEXT, `isDefaultLoginProfile` INTEGER NOT NULL, `isMainProfile` INTEGER NOT NULL, `isSubProfile` INTEGER NOT NULL, `parentProfileId` INTEGER NOT NULL, `subProfileId` TEXT, `subProfileName` TEXT, `isDefaultSubLoginProfile` INTEGER NOT NULL, `lastSubProfileLogin` INTEGER NOT NULL, `subProfileIcName` TEXT, `deletedFromLocal` TEXT, `isDeletedFromServer` INTEGER NOT NULL, `loginType` TEXT NOT NULL, `playlistType` TEXT NOT NULL, `loginCode` TEXT, `playlistId` TEXT, `profileColor` TEXT, `userId` TEXT, `userPlaylistType` TEXT NOT NULL, `resellerCode` TEXT, `playlistStatus` INTEGER NOT NULL, `multi_profile` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL)");
        // This is the only uid column declared without NOT NULL, and connectionId is nullable too,
        // so onValidateSchema expects notNull false for both. A row whose connectionId is null is
        // tied to no connection and no cascade reaches it. A row with a value is deleted together
        // with its connection row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `XstreamUserInfoModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `connectionId` INTEGER, `username` TEXT, `password` TEXT, `accountStatus` TEXT, `expiryDate` TEXT, `setIsTrial` TEXT, `activeConnection` TEXT, `createdAt` TEXT, `maxConnection` TEXT, `timezone` TEXT, `port` TEXT, `httpsPort` TEXT, `serverProtocol` TEXT, `rtmpPort` TEXT, `timestampNow` TEXT, `timeNow` TEXT, `url` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // startTime and endTime are NOT NULL integers, while programmeDate is free text. Guide
        // rows cascade away with their ConnectionInfoModel row once foreign keys are on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EPGModelDescription` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `epgChannelId` TEXT, `programmeDate` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `programmeTitle` TEXT, `programmeDesc` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // connectionId and localProfileId are NOT NULL integers, but no foreign key is declared,
        // so deleting a connection row leaves these rows in place and no cascade reaches this
        // table. progress and lastWatchTime are nullable integers, unlike most integer columns in
        // the schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HistoryModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `playlistId` TEXT, `contentId` TEXT, `contentType` TEXT, `contentUrl` TEXT, `skipTime` TEXT, `progress` INTEGER, `timeStampAt` TEXT, `historyId` TEXT, `season` TEXT, `episode` TEXT, `contentImageUrl` TEXT, `lastWatchTime` INTEGER)");
        // Together with PUserModel, this is one of two tables without a connectionId column. It
        // holds the only BLOB column in the schema: byteArray stores raw bytes and may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AppDesignModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `media_type` TEXT, `urls` TEXT, `byteArray` BLOB)");
        // streamType is NOT NULL text, and createdAt and updatedAt are NOT NULL integers, while
        // count may be null. connectionId has no foreign key, so these rows outlive their
        // connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RefreshDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `streamType` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `count` INTEGER)");
        // channelUid sits beside the table's own autoincrement uid as a plain NOT NULL integer.
        // SQLite does not link it to LiveChannelModel, so only the connectionId reference
        // cascades. status is NOT NULL text, and startTime and endTime are NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LiveChannelModelForSc` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelUid` INTEGER NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `categoryId` TEXT, `channelCountPerGroup` INTEGER NOT NULL, `categoryName` TEXT, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamId` TEXT, `streamIcon` TEXT, `epgChannelId` TEXT, `userAgent` TEXT, `added` TEXT, `customSid` TEXT, `tvArchive` TEXT, `directSource` TEXT, `tvArchiveDuration` TEXT, `defaultCategoryIndex` INTEGER NOT NULL, `channelArchive` INTEGER NOT NULL, `programmeTitle` TEXT, `programmeDesc` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT NOT NULL, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // categoryIndex, countryIndex, isCatchupCategory, parentalControl and hidden are NOT NULL
        // integers with no defaults, so each insert must set them. streamType is the single NOT
        // NULL text column. No foreign key is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoryModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `categoryIndex` INTEGER NOT NULL, `categoryId` TEXT, `countryIndex` INTEGER NOT NULL, `categoryName` TEXT, `streamType` TEXT NOT NULL, `countryName` TEXT, `countryCode` TEXT, `categoryImage` TEXT, `countryNameByCatId` TEXT, `countryCodeByCatId` TEXT, `isCatchupCategory` INTEGER NOT NULL, `parentalControl` INTEGER NOT NULL, `hidden` INTEGER NOT NULL)");
        // startTime and endTime are NOT NULL integers. Every other column apart from uid and
        // connectionId is nullable text. connectionId has no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecordingScheduleModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `showName` TEXT, `channelName` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` TEXT, `url` TEXT, `pkgName` TEXT, `recordPath` TEXT, `serviceNumber` TEXT)");
        // This is the only table keyed by text. userId TEXT NOT NULL is the primary key and there
        // is no uid, so onValidateSchema gives userId primary-key position 1. Nothing generates
        // keys here: each insert must supply userId, and a second row with the same userId
        // violates the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PUserModel` (`token` TEXT, `userId` TEXT NOT NULL, `customerId` TEXT, `userType` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `profilePicture` TEXT, `phoneNo` TEXT, `credits` INTEGER NOT NULL, `unlimitedCredits` INTEGER NOT NULL, `isUnlimitedCredit` INTEGER NOT NULL, `creditExpireDate` TEXT, `trialExpire` TEXT, `lastLogin` TEXT, `status` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `isMultiDns` INTEGER NOT NULL, `addedBy` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, PRIMARY KEY(`userId`))");
        // _id is NOT NULL text next to the integer uid key. No unique constraint or index covers
        // it, so two rows may share one _id. The six favorite_ and history_ columns are NOT NULL
        // integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT NOT NULL, `connectionId` INTEGER NOT NULL, `activateProfile` INTEGER NOT NULL, `lastUsed` TEXT, `parentalPin` TEXT, `pin` TEXT, `playlistId` TEXT, `profileId` TEXT, `profileImage` TEXT, `profileName` TEXT, `userId` TEXT, `deviceId` TEXT, `favorite_liveTv` INTEGER NOT NULL, `favorite_movie` INTEGER NOT NULL, `favorite_show` INTEGER NOT NULL, `history_liveTv` INTEGER NOT NULL, `history_movie` INTEGER NOT NULL, `history_show` INTEGER NOT NULL)");
        // episode and season are nullable INTEGERs here, while HistoryModel, ReelModel and
        // ShortsDataModel store season as TEXT. favourite, lock, archive and hide are NOT NULL
        // integers with no defaults. No foreign key is declared, though connectionId is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserDataManageModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT, `contentType` TEXT, `contentUrl` TEXT, `episode` INTEGER, `favouriteId` TEXT, `imdbId` TEXT, `season` INTEGER, `tmdbId` TEXT, `categoryId` TEXT, `categoryTitle` TEXT, `controlId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `playlistId` TEXT, `connectionId` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `lockType` TEXT, `archive` INTEGER NOT NULL, `archiveType` TEXT, `hide` INTEGER NOT NULL, `hiddenType` TEXT)");
        // As in XstreamUserInfoModel, connectionId is nullable yet references ConnectionInfoModel
        // with cascade. A null binds the row to no connection, while a set value ties its lifetime
        // to that connection row. localProfileId is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SubtitleModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER, `localProfileId` INTEGER NOT NULL, `profileId` TEXT, `contentId` TEXT, `imdbId` TEXT, `subtitleId` TEXT, `languageName` TEXT, `subFileName` TEXT, `downloadedPath` TEXT, FOREIGN KEY(`connectionId`) REFERENCES `ConnectionInfoModel`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // startTime and endTime are text here, not the integers used in EPGModelDescription and
        // RecordingScheduleModel. `__v` is the only REAL column, and it is NOT NULL. connectionId
        // is nullable and, unlike in SubtitleModel, has no foreign key, so rows remain when their
        // connection is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CloudRecordModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER, `localProfileId` INTEGER NOT NULL, `profileId` TEXT, `id` TEXT, `uniqueId` TEXT, `userId` TEXT, `startTime` TEXT, `endTime` TEXT, `outputUrl` TEXT, `streamUrl` TEXT, `status` TEXT, `programName` TEXT, `channelName` TEXT, `channelId` TEXT, `fileSize` INTEGER NOT NULL, `fileExists` INTEGER NOT NULL, `downloadStatus` TEXT, `progress` INTEGER NOT NULL, `downloadPath` TEXT, `downloadUrl` TEXT, `__v` REAL NOT NULL)");
        // connectionId and localProfileId are NOT NULL integers. question and answer are nullable
        // text. No foreign key is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PurpleAIModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `question` TEXT, `answer` TEXT)");
        // season, episode, startTime and endTime are all stored as text. connectionId and
        // localProfileId are NOT NULL, but no foreign key or index is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ReelModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `contentType` TEXT, `contentId` TEXT, `season` TEXT, `episode` TEXT, `contentUrl` TEXT, `categoryId` TEXT, `categoryType` TEXT, `posterUrl` TEXT, `name` TEXT, `epName` TEXT, `epPlot` TEXT, `epPoster` TEXT, `plot` TEXT, `contentExtension` TEXT, `startTime` TEXT, `endTime` TEXT)");
        // process, watch, isFavorite and watchMode are nullable INTEGERs, so unlike most flag-like
        // integers in the schema they can hold null. The table has no index and no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ShortsDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `streamType` TEXT, `streamId` TEXT, `season` TEXT, `episodeId` TEXT, `originalURL` TEXT, `posterURL` TEXT, `name` TEXT, `description` TEXT, `epName` TEXT, `epPlot` TEXT, `epPoster` TEXT, `containerExtension` TEXT, `process` INTEGER, `watch` INTEGER, `isFavorite` INTEGER, `filePath` TEXT, `categoryId` TEXT, `categoryName` TEXT, `watchMode` INTEGER, `duration` TEXT, `startTime` TEXT, `endTime` TEXT)");
        // The table has to exist before the unique index below is built on it. shortUID,
        // localProfileId and connectionId are all NOT NULL. shortUID is a plain integer that
        // SQLite does not tie to ShortsDataModel.uid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ShortsFavouriteDataModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connectionId` INTEGER NOT NULL, `playlistId` TEXT, `profileId` TEXT, `localProfileId` INTEGER NOT NULL, `shortUID` INTEGER NOT NULL)");
        // This is the only index in the schema. It is UNIQUE over (shortUID, localProfileId,
        // connectionId), so a second favourite of the same short for the same local profile and
        // connection violates it. Its name and column order must match the description checked in
        // onValidateSchema.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortsFavouriteDataModel_shortUID_localProfileId_connectionId` ON `ShortsFavouriteDataModel` (`shortUID`, `localProfileId`, `connectionId`)");
        // Room's own bookkeeping table, outside the 21 entity tables. dropAllTables does not
        // remove it, and onValidateSchema does not check it. id is its integer primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42: running createAllTables again
        // overwrites that row instead of failing on the primary key. RoomOpenHelper reads
        // identity_hash back on later opens and compares it with the hash it expects, so this
        // literal has to change whenever the schema changes.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4812dc07819a13194883b0c14947361b')");
    }

    /**
     * Drops every table created in createAllTables, then runs the registered drop callbacks in list order. IF
     * EXISTS makes each statement a no-op for a table that is already gone, so a partly created
     * schema can still be cleared.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase connection) {
        // The list follows createAllTables table for table and in the same order. A table created
        // there but missing here would survive a destructive rebuild, and CREATE TABLE IF NOT
        // EXISTS would then skip it, leaving its old columns in place.
        connection.execSQL("DROP TABLE IF EXISTS `LiveChannelModel`");
        connection.execSQL("DROP TABLE IF EXISTS `VodModel`");
        connection.execSQL("DROP TABLE IF EXISTS `SeriesModel`");
        // ConnectionInfoModel goes fourth, while other tables referencing it still exist. With
        // foreign keys enabled, SQLite deletes a table's rows before dropping it, and that delete
        // cascades into the child tables not yet dropped. Since every declared reference uses ON
        // DELETE CASCADE, no constraint blocks the drop.
        connection.execSQL("DROP TABLE IF EXISTS `ConnectionInfoModel`");
        connection.execSQL("DROP TABLE IF EXISTS `XstreamUserInfoModel`");
        connection.execSQL("DROP TABLE IF EXISTS `EPGModelDescription`");
        connection.execSQL("DROP TABLE IF EXISTS `HistoryModel`");
        connection.execSQL("DROP TABLE IF EXISTS `AppDesignModel`");
        connection.execSQL("DROP TABLE IF EXISTS `RefreshDataModel`");
        connection.execSQL("DROP TABLE IF EXISTS `LiveChannelModelForSc`");
        connection.execSQL("DROP TABLE IF EXISTS `CategoryModel`");
        connection.execSQL("DROP TABLE IF EXISTS `RecordingScheduleModel`");
        connection.execSQL("DROP TABLE IF EXISTS `PUserModel`");
        connection.execSQL("DROP TABLE IF EXISTS `UserProfileModel`");
        connection.execSQL("DROP TABLE IF EXISTS `UserDataManageModel`");
        connection.execSQL("DROP TABLE IF EXISTS `SubtitleModel`");
        connection.execSQL("DROP TABLE IF EXISTS `CloudRecordModel`");
        connection.execSQL("DROP TABLE IF EXISTS `PurpleAIModel`");
        connection.execSQL("DROP TABLE IF EXISTS `ReelModel`");
        connection.execSQL("DROP TABLE IF EXISTS `ShortsDataModel`");
        // Dropping a table also drops every index on it in SQLite, so the unique index on
        // ShortsFavouriteDataModel goes away here without a separate DROP INDEX.
        connection.execSQL("DROP TABLE IF EXISTS `ShortsFavouriteDataModel`");
        // Callbacks run only after all 21 tables are gone, so each onDestructiveMigration sees the
        // entity tables already removed. When getDropCallbacks returns null, the loop is skipped
        // entirely.
        if (PSDatabase_Impl.getDropCallbacks(database) != null) {
            // n is read once before the first step, from getDropCallbacksForCount. Each element is
            // then fetched through getDropCallbacksForAccess by index. For three callbacks, i
            // takes 0, 1 and 2, and each receives the same connection.
            for (int i = 0, n = PSDatabase_Impl.getDropCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getDropCallbacksForAccess(database).get(i).onDestructiveMigration(connection);
            }
        }
    }

    /**
     * RoomOpenHelper calls this after createAllTables on a new file, so create callbacks see all
     * 21 tables and the master row.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase connection) {
        // The null guard and indexed loop work as in dropAllTables. Nothing runs when
        // getCreateCallbacks returns null. Otherwise each listed callback gets the connection in
        // list order, with the count taken from getCreateCallbacksForCount and the elements from
        // getCreateCallbacksForAccess.
        if (PSDatabase_Impl.getCreateCallbacks(database) != null) {
            for (int i = 0, n = PSDatabase_Impl.getCreateCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getCreateCallbacksForAccess(database).get(i).onCreate(connection);
            }
        }
    }

    /**
     * Runs on each open of the file, after any creation or migration for that open has finished.
     * The steps below run in a fixed order: bind the connection, enable foreign keys, set up
     * invalidation tracking, then notify callbacks.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase connection) {
        // The connection is handed to the database object before anything else, so the tracker
        // setup and the open callbacks below run with the database already bound to it.
        PSDatabase_Impl.setDatabase(database, connection);
        // SQLite starts every connection with foreign-key enforcement off and does not store this
        // setting in the file, so it must be set on each open. Without it, every ON DELETE CASCADE
        // in createAllTables would be ignored, and child rows would stay behind when their
        // ConnectionInfoModel row is deleted.
        connection.execSQL("PRAGMA foreign_keys = ON");
        PSDatabase_Impl.initInvalidationTracker(database, connection);
        // Open callbacks come last, with the same null guard and indexed loop as the create and
        // drop callbacks. Each one sees a bound connection with foreign keys on and tracking in
        // place.
        if (PSDatabase_Impl.getOpenCallbacks(database) != null) {
            for (int i = 0, n = PSDatabase_Impl.getOpenCallbacksForCount(database).size(); i < n; i++) {
                PSDatabase_Impl.getOpenCallbacksForAccess(database).get(i).onOpen(connection);
            }
        }
    }

    /**
     * Left empty: nothing is prepared before migrations, so the connection reaches them exactly as
     * opened.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase connection) {}

    /**
     * Runs after migrations for this database.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase connection) {
        // DBUtil.dropFtsSyncTriggers removes Room's full-text-search sync triggers from the
        // connection. createAllTables declares no FTS tables, so nothing in this schema recreates
        // such a trigger afterwards.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks all 21 tables against the schema built in createAllTables, in the same order, and returns at the
     * first table that differs. A failing result carries a message naming the table and its entity
     * class, followed by the expected and found descriptions. Only one mismatch is reported per
     * call even when several tables differ. When every table matches, the result is true with a
     * null message.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        // Capacity 24 matches the column count, so the map takes every entry without resizing.
        // Each Column records the name, declared type, whether NOT NULL applies, its position in
        // the primary key (1 for the sole key column, 0 otherwise) and its default value. The
        // default is null for every column in this table.
        final Map<String, TableInfo.Column> _columnsLiveChannelModel = new HashMap<>(24);
        // Position 1 with notNull true matches `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        // Removing NOT NULL from the CREATE without changing this entry would make validation
        // fail; XstreamUserInfoModel shows the notNull false form.
        _columnsLiveChannelModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        // connectionId is NOT NULL and not part of the key. It is also the child column of the
        // foreign key built below.
        _columnsLiveChannelModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("channelCountPerGroup", new TableInfo.Column("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("defaultCategoryIndex", new TableInfo.Column("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("customSid", new TableInfo.Column("customSid", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("directSource", new TableInfo.Column("directSource", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchive", new TableInfo.Column("tvArchive", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchiveId", new TableInfo.Column("tvArchiveId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("tvArchiveDuration", new TableInfo.Column("tvArchiveDuration", "TEXT", false, 0, null, 1));
        // isAdult and channelArchive are the only NOT NULL integers after the first five columns.
        // An entry flipped to false here while the CREATE still says NOT NULL counts as a
        // mismatch.
        _columnsLiveChannelModel.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("channelArchive", new TableInfo.Column("channelArchive", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModel.put("linkM3u8", new TableInfo.Column("linkM3u8", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModel.put("linkTS", new TableInfo.Column("linkTS", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLiveChannelModel = new HashSet<>(1);
        // The foreign key is described as parent table, on-delete action, on-update action, child
        // columns, then parent columns. CASCADE before NO ACTION mirrors ON DELETE CASCADE ON
        // UPDATE NO ACTION in createAllTables, so swapping the two strings would make this table
        // fail validation.
        _foreignKeysLiveChannelModel.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        // An empty set states that the table has no indexes. Adding an index in createAllTables without listing
        // it here makes the comparison fail.
        final Set<TableInfo.Index> _indicesLiveChannelModel = new HashSet<>(0);
        // Name, columns, foreign keys and indexes together form the expected description that
        // equals checks against the stored table.
        final TableInfo _infoLiveChannelModel = new TableInfo("LiveChannelModel", _columnsLiveChannelModel, _foreignKeysLiveChannelModel, _indicesLiveChannelModel);
        // TableInfo.read asks SQLite for the columns, foreign keys and indexes of the table as
        // stored on this connection. A missing table yields an empty column map, which cannot
        // equal the expected one.
        final TableInfo _existingLiveChannelModel = TableInfo.read(connection, "LiveChannelModel");
        // The column maps are compared by key, so HashMap insertion order does not matter, and the
        // put calls need not follow the order of the CREATE statement.
        if (!_infoLiveChannelModel.equals(_existingLiveChannelModel)) {
            // For example, if the stored LiveChannelModel lacks linkTS, this returns false with a
            // message naming the table and its entity class, followed by the expected description
            // with linkTS and the found one without it. VodModel and every later table are not
            // read at all on that call.
            return new RoomOpenHelper.ValidationResult(false, "LiveChannelModel(com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel).\n"
                    + " Expected:\n" + _infoLiveChannelModel + "\n"
                    + " Found:\n" + _existingLiveChannelModel);
        }
        // 25 slots for 25 columns. Besides the first five, isAdult is the only NOT NULL column,
        // and every text column allows null.
        final Map<String, TableInfo.Column> _columnsVodModel = new HashMap<>(25);
        _columnsVodModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsVodModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("channelCountPerGroup", new TableInfo.Column("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("defaultCategoryIndex", new TableInfo.Column("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("rating5based", new TableInfo.Column("rating5based", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("customSid", new TableInfo.Column("customSid", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("directSource", new TableInfo.Column("directSource", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, 1));
        _columnsVodModel.put("tmdbId", new TableInfo.Column("tmdbId", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("tmdbLogo", new TableInfo.Column("tmdbLogo", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("tmdbBackdrop", new TableInfo.Column("tmdbBackdrop", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsVodModel.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysVodModel = new HashSet<>(1);
        // The same cascade description as LiveChannelModel. A stored key with different actions or
        // columns fails this table.
        _foreignKeysVodModel.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        // VodModel has no index, so the set is empty and TableInfo.read must find none either.
        final Set<TableInfo.Index> _indicesVodModel = new HashSet<>(0);
        final TableInfo _infoVodModel = new TableInfo("VodModel", _columnsVodModel, _foreignKeysVodModel, _indicesVodModel);
        final TableInfo _existingVodModel = TableInfo.read(connection, "VodModel");
        // Reached only when LiveChannelModel matched, so a failure here reports VodModel alone.
        if (!_infoVodModel.equals(_existingVodModel)) {
            return new RoomOpenHelper.ValidationResult(false, "VodModel(com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel).\n"
                    + " Expected:\n" + _infoVodModel + "\n"
                    + " Found:\n" + _existingVodModel);
        }
        // 27 entries. There is no isAdult here, so uid, connectionId, num, channelCountPerGroup
        // and defaultCategoryIndex are the only NOT NULL columns.
        final Map<String, TableInfo.Column> _columnsSeriesModel = new HashMap<>(27);
        _columnsSeriesModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsSeriesModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("channelCountPerGroup", new TableInfo.Column("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("defaultCategoryIndex", new TableInfo.Column("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsSeriesModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        // The key is the bare name cast. The backticks belong only to the SQL text, and
        // TableInfo.read reports names without them.
        _columnsSeriesModel.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("rating5based", new TableInfo.Column("rating5based", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("backdrop", new TableInfo.Column("backdrop", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("youtubeTrailer", new TableInfo.Column("youtubeTrailer", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("episodeRunTime", new TableInfo.Column("episodeRunTime", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbId", new TableInfo.Column("tmdbId", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbLogo", new TableInfo.Column("tmdbLogo", "TEXT", false, 0, null, 1));
        _columnsSeriesModel.put("tmdbBackdrop", new TableInfo.Column("tmdbBackdrop", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSeriesModel = new HashSet<>(1);
        _foreignKeysSeriesModel.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<TableInfo.Index> _indicesSeriesModel = new HashSet<>(0);
        final TableInfo _infoSeriesModel = new TableInfo("SeriesModel", _columnsSeriesModel, _foreignKeysSeriesModel, _indicesSeriesModel);
        final TableInfo _existingSeriesModel = TableInfo.read(connection, "SeriesModel");
        if (!_infoSeriesModel.equals(_existingSeriesModel)) {
            return new RoomOpenHelper.ValidationResult(false, "SeriesModel(com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel).\n"
                    + " Expected:\n" + _infoSeriesModel + "\n"
                    + " Found:\n" + _existingSeriesModel);
        }
        // 41 entries, the largest table in the schema. A new column must be added to the CREATE,
        // to this map and to this capacity together.
        final Map<String, TableInfo.Column> _columnsConnectionInfoModel = new HashMap<>(41);
        _columnsConnectionInfoModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsConnectionInfoModel.put("playlistName", new TableInfo.Column("playlistName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("domainUrl", new TableInfo.Column("domainUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("epgUrl", new TableInfo.Column("epgUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("vodUrl", new TableInfo.Column("vodUrl", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("epgMode", new TableInfo.Column("epgMode", "TEXT", false, 0, null, 1));
        // Defaults are compared as the text SQLite reports, here the string "0" for DEFAULT 0.
        // Columns with no DEFAULT clause are described with null.
        _columnsConnectionInfoModel.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, "0", 1));
        _columnsConnectionInfoModel.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "INTEGER", true, 0, "0", 1));
        // Unlike the two columns above, expireDate is NOT NULL with no default, so its default
        // stays null in this description.
        _columnsConnectionInfoModel.put("expireDate", new TableInfo.Column("expireDate", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("epgOffset", new TableInfo.Column("epgOffset", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("group_channel_numbering", new TableInfo.Column("group_channel_numbering", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("lastLogin", new TableInfo.Column("lastLogin", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("resolveBeforeDomain", new TableInfo.Column("resolveBeforeDomain", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("codeLoginData", new TableInfo.Column("codeLoginData", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("codeModeToken", new TableInfo.Column("codeModeToken", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDefaultLoginProfile", new TableInfo.Column("isDefaultLoginProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isMainProfile", new TableInfo.Column("isMainProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isSubProfile", new TableInfo.Column("isSubProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("parentProfileId", new TableInfo.Column("parentProfileId", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileId", new TableInfo.Column("subProfileId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileName", new TableInfo.Column("subProfileName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDefaultSubLoginProfile", new TableInfo.Column("isDefaultSubLoginProfile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("lastSubProfileLogin", new TableInfo.Column("lastSubProfileLogin", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("subProfileIcName", new TableInfo.Column("subProfileIcName", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("deletedFromLocal", new TableInfo.Column("deletedFromLocal", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("isDeletedFromServer", new TableInfo.Column("isDeletedFromServer", "INTEGER", true, 0, null, 1));
        // loginType, playlistType and userPlaylistType join type as the NOT NULL text columns.
        // Marking any of them false here would no longer match the stored table.
        _columnsConnectionInfoModel.put("loginType", new TableInfo.Column("loginType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistType", new TableInfo.Column("playlistType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("loginCode", new TableInfo.Column("loginCode", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("profileColor", new TableInfo.Column("profileColor", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("userPlaylistType", new TableInfo.Column("userPlaylistType", "TEXT", true, 0, null, 1));
        _columnsConnectionInfoModel.put("resellerCode", new TableInfo.Column("resellerCode", "TEXT", false, 0, null, 1));
        _columnsConnectionInfoModel.put("playlistStatus", new TableInfo.Column("playlistStatus", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("multi_profile", new TableInfo.Column("multi_profile", "INTEGER", true, 0, null, 1));
        _columnsConnectionInfoModel.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
        // ConnectionInfoModel is only ever a parent. It declares no foreign keys, so its set is
        // empty even though seven other tables reference it.
        final Set<TableInfo.ForeignKey> _foreignKeysConnectionInfoModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesConnectionInfoModel = new HashSet<>(0);
        final TableInfo _infoConnectionInfoModel = new TableInfo("ConnectionInfoModel", _columnsConnectionInfoModel, _foreignKeysConnectionInfoModel, _indicesConnectionInfoModel);
        final TableInfo _existingConnectionInfoModel = TableInfo.read(connection, "ConnectionInfoModel");
        if (!_infoConnectionInfoModel.equals(_existingConnectionInfoModel)) {
            return new RoomOpenHelper.ValidationResult(false, "ConnectionInfoModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel).\n"
                    + " Expected:\n" + _infoConnectionInfoModel + "\n"
                    + " Found:\n" + _existingConnectionInfoModel);
        }
        // 18 entries for the 18 columns.
        final Map<String, TableInfo.Column> _columnsXstreamUserInfoModel = new HashMap<>(18);
        // notNull false mirrors the CREATE, which omits NOT NULL on this key, while the
        // primary-key position is still 1.
        _columnsXstreamUserInfoModel.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
        // The column is nullable yet still serves as the child column of the cascading foreign key
        // below.
        _columnsXstreamUserInfoModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("accountStatus", new TableInfo.Column("accountStatus", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("setIsTrial", new TableInfo.Column("setIsTrial", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("activeConnection", new TableInfo.Column("activeConnection", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("maxConnection", new TableInfo.Column("maxConnection", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("httpsPort", new TableInfo.Column("httpsPort", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("serverProtocol", new TableInfo.Column("serverProtocol", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("rtmpPort", new TableInfo.Column("rtmpPort", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timestampNow", new TableInfo.Column("timestampNow", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("timeNow", new TableInfo.Column("timeNow", "TEXT", false, 0, null, 1));
        _columnsXstreamUserInfoModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysXstreamUserInfoModel = new HashSet<>(1);
        // A null connectionId needs no parent row, so this key constrains only the rows that set
        // it.
        _foreignKeysXstreamUserInfoModel.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<TableInfo.Index> _indicesXstreamUserInfoModel = new HashSet<>(0);
        final TableInfo _infoXstreamUserInfoModel = new TableInfo("XstreamUserInfoModel", _columnsXstreamUserInfoModel, _foreignKeysXstreamUserInfoModel, _indicesXstreamUserInfoModel);
        final TableInfo _existingXstreamUserInfoModel = TableInfo.read(connection, "XstreamUserInfoModel");
        if (!_infoXstreamUserInfoModel.equals(_existingXstreamUserInfoModel)) {
            return new RoomOpenHelper.ValidationResult(false, "XstreamUserInfoModel(com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel).\n"
                    + " Expected:\n" + _infoXstreamUserInfoModel + "\n"
                    + " Found:\n" + _existingXstreamUserInfoModel);
        }
        // 8 entries. Besides uid and connectionId, startTime and endTime are the only NOT NULL
        // columns.
        final Map<String, TableInfo.Column> _columnsEPGModelDescription = new HashMap<>(8);
        _columnsEPGModelDescription.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsEPGModelDescription.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("programmeDate", new TableInfo.Column("programmeDate", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsEPGModelDescription.put("programmeTitle", new TableInfo.Column("programmeTitle", "TEXT", false, 0, null, 1));
        _columnsEPGModelDescription.put("programmeDesc", new TableInfo.Column("programmeDesc", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysEPGModelDescription = new HashSet<>(1);
        _foreignKeysEPGModelDescription.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<TableInfo.Index> _indicesEPGModelDescription = new HashSet<>(0);
        final TableInfo _infoEPGModelDescription = new TableInfo("EPGModelDescription", _columnsEPGModelDescription, _foreignKeysEPGModelDescription, _indicesEPGModelDescription);
        final TableInfo _existingEPGModelDescription = TableInfo.read(connection, "EPGModelDescription");
        if (!_infoEPGModelDescription.equals(_existingEPGModelDescription)) {
            return new RoomOpenHelper.ValidationResult(false, "EPGModelDescription(com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription).\n"
                    + " Expected:\n" + _infoEPGModelDescription + "\n"
                    + " Found:\n" + _existingEPGModelDescription);
        }
        // 16 entries. progress and lastWatchTime are nullable integers, described with notNull
        // false.
        final Map<String, TableInfo.Column> _columnsHistoryModel = new HashMap<>(16);
        _columnsHistoryModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsHistoryModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsHistoryModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsHistoryModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("skipTime", new TableInfo.Column("skipTime", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, 1));
        _columnsHistoryModel.put("timeStampAt", new TableInfo.Column("timeStampAt", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("historyId", new TableInfo.Column("historyId", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("contentImageUrl", new TableInfo.Column("contentImageUrl", "TEXT", false, 0, null, 1));
        _columnsHistoryModel.put("lastWatchTime", new TableInfo.Column("lastWatchTime", "INTEGER", false, 0, null, 1));
        // Empty because HistoryModel declares no foreign key despite its connectionId column. A
        // key found on disk would make the comparison fail.
        final Set<TableInfo.ForeignKey> _foreignKeysHistoryModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesHistoryModel = new HashSet<>(0);
        final TableInfo _infoHistoryModel = new TableInfo("HistoryModel", _columnsHistoryModel, _foreignKeysHistoryModel, _indicesHistoryModel);
        final TableInfo _existingHistoryModel = TableInfo.read(connection, "HistoryModel");
        if (!_infoHistoryModel.equals(_existingHistoryModel)) {
            return new RoomOpenHelper.ValidationResult(false, "HistoryModel(com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel).\n"
                    + " Expected:\n" + _infoHistoryModel + "\n"
                    + " Found:\n" + _existingHistoryModel);
        }
        // 5 entries. byteArray is the only BLOB in the schema, and its declared type must read
        // back as BLOB.
        final Map<String, TableInfo.Column> _columnsAppDesignModel = new HashMap<>(5);
        _columnsAppDesignModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsAppDesignModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("urls", new TableInfo.Column("urls", "TEXT", false, 0, null, 1));
        _columnsAppDesignModel.put("byteArray", new TableInfo.Column("byteArray", "BLOB", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAppDesignModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesAppDesignModel = new HashSet<>(0);
        final TableInfo _infoAppDesignModel = new TableInfo("AppDesignModel", _columnsAppDesignModel, _foreignKeysAppDesignModel, _indicesAppDesignModel);
        final TableInfo _existingAppDesignModel = TableInfo.read(connection, "AppDesignModel");
        if (!_infoAppDesignModel.equals(_existingAppDesignModel)) {
            return new RoomOpenHelper.ValidationResult(false, "AppDesignModel(com.dorvobex.purplesdk.sdkmodels.entity_models.AppDesignModel).\n"
                    + " Expected:\n" + _infoAppDesignModel + "\n"
                    + " Found:\n" + _existingAppDesignModel);
        }
        // 6 entries. streamType is NOT NULL text, and count is a nullable integer.
        final Map<String, TableInfo.Column> _columnsRefreshDataModel = new HashMap<>(6);
        _columnsRefreshDataModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsRefreshDataModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("streamType", new TableInfo.Column("streamType", "TEXT", true, 0, null, 1));
        _columnsRefreshDataModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsRefreshDataModel.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        // No foreign key, matching the CREATE, so deleting a connection does not reach these rows.
        final Set<TableInfo.ForeignKey> _foreignKeysRefreshDataModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesRefreshDataModel = new HashSet<>(0);
        final TableInfo _infoRefreshDataModel = new TableInfo("RefreshDataModel", _columnsRefreshDataModel, _foreignKeysRefreshDataModel, _indicesRefreshDataModel);
        final TableInfo _existingRefreshDataModel = TableInfo.read(connection, "RefreshDataModel");
        if (!_infoRefreshDataModel.equals(_existingRefreshDataModel)) {
            return new RoomOpenHelper.ValidationResult(false, "RefreshDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel).\n"
                    + " Expected:\n" + _infoRefreshDataModel + "\n"
                    + " Found:\n" + _existingRefreshDataModel);
        }
        // 27 entries. Map order follows the CREATE for readability but does not affect the
        // comparison.
        final Map<String, TableInfo.Column> _columnsLiveChannelModelForSc = new HashMap<>(27);
        _columnsLiveChannelModelForSc.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        // channelUid is only a NOT NULL integer column. No foreign key entry refers to it.
        _columnsLiveChannelModelForSc.put("channelUid", new TableInfo.Column("channelUid", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("channelCountPerGroup", new TableInfo.Column("channelCountPerGroup", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("userAgent", new TableInfo.Column("userAgent", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("customSid", new TableInfo.Column("customSid", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("tvArchive", new TableInfo.Column("tvArchive", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("directSource", new TableInfo.Column("directSource", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("tvArchiveDuration", new TableInfo.Column("tvArchiveDuration", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("defaultCategoryIndex", new TableInfo.Column("defaultCategoryIndex", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("channelArchive", new TableInfo.Column("channelArchive", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("programmeTitle", new TableInfo.Column("programmeTitle", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("programmeDesc", new TableInfo.Column("programmeDesc", "TEXT", false, 0, null, 1));
        _columnsLiveChannelModelForSc.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsLiveChannelModelForSc.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        // status is NOT NULL text with no default, so the description carries notNull true and a
        // null default.
        _columnsLiveChannelModelForSc.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLiveChannelModelForSc = new HashSet<>(1);
        // Only connectionId takes part in a foreign key for this table, again with CASCADE on
        // delete.
        _foreignKeysLiveChannelModelForSc.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<TableInfo.Index> _indicesLiveChannelModelForSc = new HashSet<>(0);
        final TableInfo _infoLiveChannelModelForSc = new TableInfo("LiveChannelModelForSc", _columnsLiveChannelModelForSc, _foreignKeysLiveChannelModelForSc, _indicesLiveChannelModelForSc);
        final TableInfo _existingLiveChannelModelForSc = TableInfo.read(connection, "LiveChannelModelForSc");
        if (!_infoLiveChannelModelForSc.equals(_existingLiveChannelModelForSc)) {
            return new RoomOpenHelper.ValidationResult(false, "LiveChannelModelForSc(com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModelForSc).\n"
                    + " Expected:\n" + _infoLiveChannelModelForSc + "\n"
                    + " Found:\n" + _existingLiveChannelModelForSc);
        }
        // 15 entries. Besides uid and connectionId, five integer columns are NOT NULL, and
        // streamType is the single NOT NULL text column.
        final Map<String, TableInfo.Column> _columnsCategoryModel = new HashMap<>(15);
        _columnsCategoryModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsCategoryModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryIndex", new TableInfo.Column("categoryIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryIndex", new TableInfo.Column("countryIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("streamType", new TableInfo.Column("streamType", "TEXT", true, 0, null, 1));
        _columnsCategoryModel.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("categoryImage", new TableInfo.Column("categoryImage", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryNameByCatId", new TableInfo.Column("countryNameByCatId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("countryCodeByCatId", new TableInfo.Column("countryCodeByCatId", "TEXT", false, 0, null, 1));
        _columnsCategoryModel.put("isCatchupCategory", new TableInfo.Column("isCatchupCategory", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("parentalControl", new TableInfo.Column("parentalControl", "INTEGER", true, 0, null, 1));
        _columnsCategoryModel.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        // CategoryModel declares no foreign key, so the set is empty.
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesCategoryModel = new HashSet<>(0);
        final TableInfo _infoCategoryModel = new TableInfo("CategoryModel", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
        final TableInfo _existingCategoryModel = TableInfo.read(connection, "CategoryModel");
        if (!_infoCategoryModel.equals(_existingCategoryModel)) {
            return new RoomOpenHelper.ValidationResult(false, "CategoryModel(com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel).\n"
                    + " Expected:\n" + _infoCategoryModel + "\n"
                    + " Found:\n" + _existingCategoryModel);
        }
        // 11 entries. Apart from the key and connectionId, startTime and endTime are the NOT NULL
        // columns.
        final Map<String, TableInfo.Column> _columnsRecordingScheduleModel = new HashMap<>(11);
        _columnsRecordingScheduleModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsRecordingScheduleModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("showName", new TableInfo.Column("showName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsRecordingScheduleModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("recordPath", new TableInfo.Column("recordPath", "TEXT", false, 0, null, 1));
        _columnsRecordingScheduleModel.put("serviceNumber", new TableInfo.Column("serviceNumber", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysRecordingScheduleModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesRecordingScheduleModel = new HashSet<>(0);
        final TableInfo _infoRecordingScheduleModel = new TableInfo("RecordingScheduleModel", _columnsRecordingScheduleModel, _foreignKeysRecordingScheduleModel, _indicesRecordingScheduleModel);
        final TableInfo _existingRecordingScheduleModel = TableInfo.read(connection, "RecordingScheduleModel");
        if (!_infoRecordingScheduleModel.equals(_existingRecordingScheduleModel)) {
            return new RoomOpenHelper.ValidationResult(false, "RecordingScheduleModel(com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel).\n"
                    + " Expected:\n" + _infoRecordingScheduleModel + "\n"
                    + " Found:\n" + _existingRecordingScheduleModel);
        }
        // 22 entries. There is no uid, and the first entry, token, is a nullable text column
        // outside the key.
        final Map<String, TableInfo.Column> _columnsPUserModel = new HashMap<>(22);
        _columnsPUserModel.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        // userId carries primary-key position 1 with notNull true, matching PRIMARY KEY(`userId`)
        // and TEXT NOT NULL in the CREATE.
        _columnsPUserModel.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsPUserModel.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("unlimitedCredits", new TableInfo.Column("unlimitedCredits", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isUnlimitedCredit", new TableInfo.Column("isUnlimitedCredit", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("creditExpireDate", new TableInfo.Column("creditExpireDate", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("trialExpire", new TableInfo.Column("trialExpire", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("lastLogin", new TableInfo.Column("lastLogin", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("isMultiDns", new TableInfo.Column("isMultiDns", "INTEGER", true, 0, null, 1));
        _columnsPUserModel.put("addedBy", new TableInfo.Column("addedBy", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsPUserModel.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPUserModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesPUserModel = new HashSet<>(0);
        final TableInfo _infoPUserModel = new TableInfo("PUserModel", _columnsPUserModel, _foreignKeysPUserModel, _indicesPUserModel);
        final TableInfo _existingPUserModel = TableInfo.read(connection, "PUserModel");
        if (!_infoPUserModel.equals(_existingPUserModel)) {
            return new RoomOpenHelper.ValidationResult(false, "PUserModel(com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel).\n"
                    + " Expected:\n" + _infoPUserModel + "\n"
                    + " Found:\n" + _existingPUserModel);
        }
        // 19 entries. _id is NOT NULL text, and the six favorite_ and history_ integers are NOT
        // NULL.
        final Map<String, TableInfo.Column> _columnsUserProfileModel = new HashMap<>(19);
        _columnsUserProfileModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsUserProfileModel.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, 1));
        _columnsUserProfileModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("activateProfile", new TableInfo.Column("activateProfile", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("lastUsed", new TableInfo.Column("lastUsed", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("parentalPin", new TableInfo.Column("parentalPin", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserProfileModel.put("favorite_liveTv", new TableInfo.Column("favorite_liveTv", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("favorite_movie", new TableInfo.Column("favorite_movie", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("favorite_show", new TableInfo.Column("favorite_show", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_liveTv", new TableInfo.Column("history_liveTv", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_movie", new TableInfo.Column("history_movie", "INTEGER", true, 0, null, 1));
        _columnsUserProfileModel.put("history_show", new TableInfo.Column("history_show", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysUserProfileModel = new HashSet<>(0);
        // No index, so nothing enforces a distinct _id, and validation expects none on disk.
        final Set<TableInfo.Index> _indicesUserProfileModel = new HashSet<>(0);
        final TableInfo _infoUserProfileModel = new TableInfo("UserProfileModel", _columnsUserProfileModel, _foreignKeysUserProfileModel, _indicesUserProfileModel);
        final TableInfo _existingUserProfileModel = TableInfo.read(connection, "UserProfileModel");
        if (!_infoUserProfileModel.equals(_existingUserProfileModel)) {
            return new RoomOpenHelper.ValidationResult(false, "UserProfileModel(com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel).\n"
                    + " Expected:\n" + _infoUserProfileModel + "\n"
                    + " Found:\n" + _existingUserProfileModel);
        }
        // 23 entries. episode and season are nullable integers here.
        final Map<String, TableInfo.Column> _columnsUserDataManageModel = new HashMap<>(23);
        _columnsUserDataManageModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsUserDataManageModel.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, 1));
        _columnsUserDataManageModel.put("favouriteId", new TableInfo.Column("favouriteId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
        _columnsUserDataManageModel.put("tmdbId", new TableInfo.Column("tmdbId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("controlId", new TableInfo.Column("controlId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("lockType", new TableInfo.Column("lockType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("archive", new TableInfo.Column("archive", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("archiveType", new TableInfo.Column("archiveType", "TEXT", false, 0, null, 1));
        _columnsUserDataManageModel.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, null, 1));
        _columnsUserDataManageModel.put("hiddenType", new TableInfo.Column("hiddenType", "TEXT", false, 0, null, 1));
        // No foreign key is declared, so the cascade from ConnectionInfoModel does not reach this
        // table.
        final Set<TableInfo.ForeignKey> _foreignKeysUserDataManageModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesUserDataManageModel = new HashSet<>(0);
        final TableInfo _infoUserDataManageModel = new TableInfo("UserDataManageModel", _columnsUserDataManageModel, _foreignKeysUserDataManageModel, _indicesUserDataManageModel);
        final TableInfo _existingUserDataManageModel = TableInfo.read(connection, "UserDataManageModel");
        if (!_infoUserDataManageModel.equals(_existingUserDataManageModel)) {
            return new RoomOpenHelper.ValidationResult(false, "UserDataManageModel(com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel).\n"
                    + " Expected:\n" + _infoUserDataManageModel + "\n"
                    + " Found:\n" + _existingUserDataManageModel);
        }
        // 10 entries. connectionId is nullable while localProfileId is NOT NULL.
        final Map<String, TableInfo.Column> _columnsSubtitleModel = new HashMap<>(10);
        _columnsSubtitleModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsSubtitleModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", false, 0, null, 1));
        _columnsSubtitleModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsSubtitleModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("subtitleId", new TableInfo.Column("subtitleId", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("subFileName", new TableInfo.Column("subFileName", "TEXT", false, 0, null, 1));
        _columnsSubtitleModel.put("downloadedPath", new TableInfo.Column("downloadedPath", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSubtitleModel = new HashSet<>(1);
        // This is the one cascading key on a nullable connectionId besides XstreamUserInfoModel's.
        _foreignKeysSubtitleModel.add(new TableInfo.ForeignKey("ConnectionInfoModel", "CASCADE", "NO ACTION", Arrays.asList("connectionId"), Arrays.asList("uid")));
        final Set<TableInfo.Index> _indicesSubtitleModel = new HashSet<>(0);
        final TableInfo _infoSubtitleModel = new TableInfo("SubtitleModel", _columnsSubtitleModel, _foreignKeysSubtitleModel, _indicesSubtitleModel);
        final TableInfo _existingSubtitleModel = TableInfo.read(connection, "SubtitleModel");
        if (!_infoSubtitleModel.equals(_existingSubtitleModel)) {
            return new RoomOpenHelper.ValidationResult(false, "SubtitleModel(com.dorvobex.purplesdk.sdkmodels.entity_models.SubtitleModel).\n"
                    + " Expected:\n" + _infoSubtitleModel + "\n"
                    + " Found:\n" + _existingSubtitleModel);
        }
        // 22 entries. startTime and endTime are described as TEXT here.
        final Map<String, TableInfo.Column> _columnsCloudRecordModel = new HashMap<>(22);
        _columnsCloudRecordModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsCloudRecordModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", false, 0, null, 1));
        _columnsCloudRecordModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("outputUrl", new TableInfo.Column("outputUrl", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("fileExists", new TableInfo.Column("fileExists", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsCloudRecordModel.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
        _columnsCloudRecordModel.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
        // `__v` is the only REAL column in the schema, declared NOT NULL, so the entry pairs type
        // REAL with notNull true.
        _columnsCloudRecordModel.put("__v", new TableInfo.Column("__v", "REAL", true, 0, null, 1));
        // Empty although the table has a connectionId column, unlike SubtitleModel, which declares
        // a foreign key on the same column.
        final Set<TableInfo.ForeignKey> _foreignKeysCloudRecordModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesCloudRecordModel = new HashSet<>(0);
        final TableInfo _infoCloudRecordModel = new TableInfo("CloudRecordModel", _columnsCloudRecordModel, _foreignKeysCloudRecordModel, _indicesCloudRecordModel);
        final TableInfo _existingCloudRecordModel = TableInfo.read(connection, "CloudRecordModel");
        if (!_infoCloudRecordModel.equals(_existingCloudRecordModel)) {
            return new RoomOpenHelper.ValidationResult(false, "CloudRecordModel(com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel).\n"
                    + " Expected:\n" + _infoCloudRecordModel + "\n"
                    + " Found:\n" + _existingCloudRecordModel);
        }
        // 6 entries. connectionId and localProfileId are the NOT NULL integers besides uid.
        final Map<String, TableInfo.Column> _columnsPurpleAIModel = new HashMap<>(6);
        _columnsPurpleAIModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPurpleAIModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsPurpleAIModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsPurpleAIModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsPurpleAIModel.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsPurpleAIModel.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPurpleAIModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesPurpleAIModel = new HashSet<>(0);
        final TableInfo _infoPurpleAIModel = new TableInfo("PurpleAIModel", _columnsPurpleAIModel, _foreignKeysPurpleAIModel, _indicesPurpleAIModel);
        final TableInfo _existingPurpleAIModel = TableInfo.read(connection, "PurpleAIModel");
        if (!_infoPurpleAIModel.equals(_existingPurpleAIModel)) {
            return new RoomOpenHelper.ValidationResult(false, "PurpleAIModel(com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel).\n"
                    + " Expected:\n" + _infoPurpleAIModel + "\n"
                    + " Found:\n" + _existingPurpleAIModel);
        }
        // 21 entries. season, episode, startTime and endTime are all TEXT.
        final Map<String, TableInfo.Column> _columnsReelModel = new HashMap<>(21);
        _columnsReelModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsReelModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsReelModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsReelModel.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("categoryType", new TableInfo.Column("categoryType", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epName", new TableInfo.Column("epName", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epPlot", new TableInfo.Column("epPlot", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("epPoster", new TableInfo.Column("epPoster", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("contentExtension", new TableInfo.Column("contentExtension", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsReelModel.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysReelModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesReelModel = new HashSet<>(0);
        final TableInfo _infoReelModel = new TableInfo("ReelModel", _columnsReelModel, _foreignKeysReelModel, _indicesReelModel);
        final TableInfo _existingReelModel = TableInfo.read(connection, "ReelModel");
        if (!_infoReelModel.equals(_existingReelModel)) {
            return new RoomOpenHelper.ValidationResult(false, "ReelModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel).\n"
                    + " Expected:\n" + _infoReelModel + "\n"
                    + " Found:\n" + _existingReelModel);
        }
        // 27 entries. process, watch, isFavorite and watchMode are nullable integers.
        final Map<String, TableInfo.Column> _columnsShortsDataModel = new HashMap<>(27);
        _columnsShortsDataModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsShortsDataModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsShortsDataModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsShortsDataModel.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("originalURL", new TableInfo.Column("originalURL", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("posterURL", new TableInfo.Column("posterURL", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epName", new TableInfo.Column("epName", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epPlot", new TableInfo.Column("epPlot", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("epPoster", new TableInfo.Column("epPoster", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("process", new TableInfo.Column("process", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("watch", new TableInfo.Column("watch", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("watchMode", new TableInfo.Column("watchMode", "INTEGER", false, 0, null, 1));
        _columnsShortsDataModel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsShortsDataModel.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        // Neither a foreign key nor an index is declared, so both sets are empty.
        final Set<TableInfo.ForeignKey> _foreignKeysShortsDataModel = new HashSet<>(0);
        final Set<TableInfo.Index> _indicesShortsDataModel = new HashSet<>(0);
        final TableInfo _infoShortsDataModel = new TableInfo("ShortsDataModel", _columnsShortsDataModel, _foreignKeysShortsDataModel, _indicesShortsDataModel);
        final TableInfo _existingShortsDataModel = TableInfo.read(connection, "ShortsDataModel");
        if (!_infoShortsDataModel.equals(_existingShortsDataModel)) {
            return new RoomOpenHelper.ValidationResult(false, "ShortsDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel).\n"
                    + " Expected:\n" + _infoShortsDataModel + "\n"
                    + " Found:\n" + _existingShortsDataModel);
        }
        // 6 entries. shortUID, localProfileId and connectionId are NOT NULL and form the unique
        // index below.
        final Map<String, TableInfo.Column> _columnsShortsFavouriteDataModel = new HashMap<>(6);
        _columnsShortsFavouriteDataModel.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsShortsFavouriteDataModel.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("playlistId", new TableInfo.Column("playlistId", "TEXT", false, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("localProfileId", new TableInfo.Column("localProfileId", "INTEGER", true, 0, null, 1));
        _columnsShortsFavouriteDataModel.put("shortUID", new TableInfo.Column("shortUID", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysShortsFavouriteDataModel = new HashSet<>(0);
        // Capacity 1: this is the only table whose index set is not empty.
        final Set<TableInfo.Index> _indicesShortsFavouriteDataModel = new HashSet<>(1);
        // Name, the unique flag, column order and the three ASC orders must all match the CREATE
        // UNIQUE INDEX in createAllTables. A different column order counts as a different index here.
        _indicesShortsFavouriteDataModel.add(new TableInfo.Index("index_ShortsFavouriteDataModel_shortUID_localProfileId_connectionId", true, Arrays.asList("shortUID", "localProfileId", "connectionId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoShortsFavouriteDataModel = new TableInfo("ShortsFavouriteDataModel", _columnsShortsFavouriteDataModel, _foreignKeysShortsFavouriteDataModel, _indicesShortsFavouriteDataModel);
        // The read description includes the stored index, so a missing or differently built index
        // fails here even when every column matches.
        final TableInfo _existingShortsFavouriteDataModel = TableInfo.read(connection, "ShortsFavouriteDataModel");
        if (!_infoShortsFavouriteDataModel.equals(_existingShortsFavouriteDataModel)) {
            return new RoomOpenHelper.ValidationResult(false, "ShortsFavouriteDataModel(com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsFavouriteDataModel).\n"
                    + " Expected:\n" + _infoShortsFavouriteDataModel + "\n"
                    + " Found:\n" + _existingShortsFavouriteDataModel);
        }
        // Reached only when all 21 comparisons matched. The message is null because there is no
        // mismatch to report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
