/*
 * Gives Room the concrete PSDatabase. createOpenHelper hands the platform's SQLite open helper a
 * RoomOpenHelper callback built around SdkDatabaseOpenDelegate, which runs when the file is
 * opened. The static helpers at the end let that delegate read the callback list and set the open
 * connection. The invalidation tracker watches the names in TABLES, and clearAllTables empties
 * those same tables in one transaction. Each DAO getter builds its DAO on the first call and
 * caches it in a field under the instance lock, so all callers share one DAO per database
 * instance.
 */
package com.dorvobex.purplesdk.sdkdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.connection.CategoryDao;
import app.connection.CategoryDaoImpl;
import app.connection.CategoryNameDao;
import app.connection.CategoryNameDaoImpl;
import app.connection.ChannelDao;
import app.connection.ChannelListDao;
import app.connection.ConnectionContentDao;
import app.connection.ConnectionDao3;
import app.connection.ConnectionDaoImpl;
import app.connection.ConnectionDaoProvider;
import app.connection.DownloadTaskDao;
import app.connection.DownloadTaskDaoImpl;
import app.connection.EpgDao;
import app.connection.FlowMapper;
import app.connection.PUserDaoImpl;
import app.connection.RecordingScheduleDao;
import app.connection.RefreshDataDao;
import app.connection.RefreshDataDaoImpl;
import app.connection.RoomDaoHolder;
import app.connection.SeriesDao;
import app.connection.ShortsFavouriteDataDao;
import app.connection.UserDataDaoContract;
import app.connection.UserDataManageDao;
import app.connection.UserProfileDao_Impl;
import app.connection.XstreamUserInfoDao;
import app.database.migration.SdkDatabaseOpenDelegate;
import dao.ConnectionDao;
import dao.HistoryDaoImpl;
import dao.PUserDao;
import dao.UserProfileDao;

/** Room loads this class by name (PSDatabase + "_Impl"); the schema lives in SdkDatabaseOpenDelegate. */
public final class PSDatabase_Impl extends PSDatabase {
    /** The 21 tables, in the order SdkDatabaseOpenDelegate creates them. */
    private static final String[] TABLES = {"LiveChannelModel", "VodModel", "SeriesModel", "ConnectionInfoModel",
            "XstreamUserInfoModel", "EPGModelDescription", "HistoryModel", "AppDesignModel", "RefreshDataModel",
            "LiveChannelModelForSc", "CategoryModel", "RecordingScheduleModel", "PUserModel", "UserProfileModel",
            "UserDataManageModel", "SubtitleModel", "CloudRecordModel", "PurpleAIModel", "ReelModel", "ShortsDataModel",
            "ShortsFavouriteDataModel"};

    /**
     * These cached DAOs stay null until their getter first runs. Some fields hold the implementing
     * class rather than the interface the getter returns, for example ConnectionDaoImpl for
     * ConnectionDao.
     */
    private ConnectionDaoImpl _connectionDao;
    private PUserDaoImpl _userDao;
    private UserProfileDao_Impl _userProfileDao;
    private XstreamUserInfoDao _xstreamUserInfoDao;
    private RefreshDataDaoImpl _refreshDataDao;
    private CategoryDaoImpl _categoryDao;
    private CategoryNameDaoImpl _categoryNameDao;
    private ConnectionDao3 _epgDao;
    private SeriesDao _seriesDao;
    private ChannelListDao _channelListDao;
    private EpgDao _liveChannelDao;
    private DownloadTaskDaoImpl _getCloudRecordingDAO;
    private HistoryDaoImpl _historyDao;
    /**
     * This field holds the type the getter constructs: UserDataManageDao is handed out as
     * UserDataDaoContract, and ConnectionContentDao below as FlowMapper.
     */
    private UserDataManageDao _userDataDao;
    private ConnectionContentDao _purpleDao;
    private RoomDaoHolder _connectionDaoProvider;
    private RecordingScheduleDao _recordingDao;
    private ChannelDao _channelDao;
    private ShortsFavouriteDataDao _shortsFavouriteDataDao;


    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // SdkDatabaseOpenDelegate gets this instance so that it can reach the callbacks and store
        // the connection through the static helpers below.
        RoomOpenHelper callback = new RoomOpenHelper(config, new SdkDatabaseOpenDelegate(this), "4812dc07819a13194883b0c14947361b");
        // config.name is the database file name. SupportSQLiteOpenHelper treats a null name as an
        // in-memory database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    /**
     * RoomDatabase calls this from its own constructor, before this class's instance fields are
     * set, so it may read only the static TABLES.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Only the names in
        // TABLES are tracked, so a table left out of that array never notifies observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes commit together. If any one throws, setTransactionSuccessful is skipped
            // and endTransaction rolls every table back.
            beginTransaction();
            // Children go with their parent at commit, so the order of the deletes does not matter.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // An empty table simply deletes nothing. A name that is not in the schema makes
            // execSQL throw, which undoes the whole clear.
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // endTransaction runs first so that the checkpoint and the VACUUM see the committed
            // deletes.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so a clear that is nested in a caller's
            // open transaction skips compacting the file.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The getter is lazy and synchronized on the database instance, so concurrent first calls
     * build a single ConnectionDaoImpl and every later call returns that object. All the getters
     * below follow the same pattern.
     */
    @Override
    public synchronized ConnectionDao connectionDao() {
        if (_connectionDao == null) _connectionDao = new ConnectionDaoImpl(this);
        return _connectionDao;
    }

    @Override
    public synchronized PUserDao userDao() {
        if (_userDao == null) _userDao = new PUserDaoImpl(this);
        return _userDao;
    }

    @Override
    public synchronized UserProfileDao userProfileDao() {
        if (_userProfileDao == null) _userProfileDao = new UserProfileDao_Impl(this);
        return _userProfileDao;
    }

    @Override
    public synchronized XstreamUserInfoDao xstreamUserInfoDao() {
        if (_xstreamUserInfoDao == null) _xstreamUserInfoDao = new XstreamUserInfoDao(this);
        return _xstreamUserInfoDao;
    }

    @Override
    public synchronized RefreshDataDao refreshDataDao() {
        if (_refreshDataDao == null) _refreshDataDao = new RefreshDataDaoImpl(this);
        return _refreshDataDao;
    }

    @Override
    public synchronized CategoryDao categoryDao() {
        if (_categoryDao == null) _categoryDao = new CategoryDaoImpl(this);
        return _categoryDao;
    }

    @Override
    public synchronized CategoryNameDao categoryNameDao() {
        if (_categoryNameDao == null) _categoryNameDao = new CategoryNameDaoImpl(this);
        return _categoryNameDao;
    }

    @Override
    public synchronized ConnectionDao3 epgDao() {
        if (_epgDao == null) _epgDao = new ConnectionDao3(this);
        return _epgDao;
    }

    @Override
    public synchronized SeriesDao seriesDao() {
        if (_seriesDao == null) _seriesDao = new SeriesDao(this);
        return _seriesDao;
    }

    @Override
    public synchronized ChannelListDao channelListDao() {
        if (_channelListDao == null) _channelListDao = new ChannelListDao(this);
        return _channelListDao;
    }

    @Override
    public synchronized EpgDao liveChannelDao() {
        if (_liveChannelDao == null) _liveChannelDao = new EpgDao(this);
        return _liveChannelDao;
    }

    @Override
    public synchronized DownloadTaskDao getCloudRecordingDAO() {
        if (_getCloudRecordingDAO == null) _getCloudRecordingDAO = new DownloadTaskDaoImpl(this);
        return _getCloudRecordingDAO;
    }

    @Override
    public synchronized HistoryDaoImpl historyDao() {
        if (_historyDao == null) _historyDao = new HistoryDaoImpl(this);
        return _historyDao;
    }

    @Override
    public synchronized UserDataDaoContract userDataDao() {
        if (_userDataDao == null) _userDataDao = new UserDataManageDao(this);
        return _userDataDao;
    }

    @Override
    public synchronized FlowMapper purpleDao() {
        if (_purpleDao == null) _purpleDao = new ConnectionContentDao(this);
        return _purpleDao;
    }

    @Override
    public synchronized ConnectionDaoProvider connectionDaoProvider() {
        if (_connectionDaoProvider == null) _connectionDaoProvider = new RoomDaoHolder(this);
        return _connectionDaoProvider;
    }

    @Override
    public synchronized RecordingScheduleDao recordingDao() {
        if (_recordingDao == null) _recordingDao = new RecordingScheduleDao(this);
        return _recordingDao;
    }

    @Override
    public synchronized ChannelDao channelDao() {
        if (_channelDao == null) _channelDao = new ChannelDao(this);
        return _channelDao;
    }

    @Override
    public synchronized ShortsFavouriteDataDao shortsFavouriteDataDao() {
        if (_shortsFavouriteDataDao == null) _shortsFavouriteDataDao = new ShortsFavouriteDataDao(this);
        return _shortsFavouriteDataDao;
    }

    // The open delegate reaches the protected state of RoomDatabase through these.
    public static List<? extends RoomDatabase.Callback> getCreateCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    /**
     * Returns the same mCallbacks list as getCreateCallbacks. All nine callback getters hand out
     * that one list, whatever phase their name gives.
     */
    public static List<? extends RoomDatabase.Callback> getCreateCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    /**
     * Sets RoomDatabase's mDatabase field to the connection the delegate opened.
     */
    public static void setDatabase(PSDatabase_Impl db, SupportSQLiteDatabase connection) { db.mDatabase = connection; }

    /**
     * Starts the invalidation tracker on that connection so that it can begin recording changes to
     * the tables in TABLES.
     */
    public static void initInvalidationTracker(PSDatabase_Impl db, SupportSQLiteDatabase connection) { db.internalInitInvalidationTracker(connection); }
}
