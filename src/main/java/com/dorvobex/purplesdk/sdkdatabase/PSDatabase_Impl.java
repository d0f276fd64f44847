package com.dorvobex.purplesdk.sdkdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.connection.ConnectionDaoImpl;
import app.connection.PUserDaoImpl;
import app.connection.UserProfileDao_Impl;
import app.database.migration.SdkDatabaseOpenDelegate;
import dao.ConnectionDao;
import dao.PUserDao;
import dao.UserProfileDao;

/** Room loads this class by name (PSDatabase + "_Impl"); the schema lives in SdkDatabaseOpenDelegate. */
public final class PSDatabase_Impl extends PSDatabase {
    /** The 21 tables, parents before children as SdkDatabaseOpenDelegate creates them. */
    private static final String[] TABLES = {"LiveChannelModel", "VodModel", "SeriesModel", "ConnectionInfoModel",
            "XstreamUserInfoModel", "EPGModelDescription", "HistoryModel", "AppDesignModel", "RefreshDataModel",
            "LiveChannelModelForSc", "CategoryModel", "RecordingScheduleModel", "PUserModel", "UserProfileModel",
            "UserDataManageModel", "SubtitleModel", "CloudRecordModel", "PurpleAIModel", "ReelModel", "ShortsDataModel",
            "ShortsFavouriteDataModel"};

    private volatile ConnectionDaoImpl _connectionDao;
    private volatile PUserDaoImpl _pUserDao;
    private volatile UserProfileDao_Impl _userProfileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new SdkDatabaseOpenDelegate(this), "4812dc07819a13194883b0c14947361b");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Children go with their parent at commit, so the order of the deletes does not matter.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ConnectionDao connectionDao() {
        if (_connectionDao == null) {
            synchronized (this) {
                if (_connectionDao == null) _connectionDao = new ConnectionDaoImpl(this);
            }
        }
        return _connectionDao;
    }

    @Override
    public PUserDao userDao() {
        if (_pUserDao == null) {
            synchronized (this) {
                if (_pUserDao == null) _pUserDao = new PUserDaoImpl(this);
            }
        }
        return _pUserDao;
    }

    @Override
    public UserProfileDao userProfileDao() {
        if (_userProfileDao == null) {
            synchronized (this) {
                if (_userProfileDao == null) _userProfileDao = new UserProfileDao_Impl(this);
            }
        }
        return _userProfileDao;
    }

    // The open delegate reaches the protected state of RoomDatabase through these.
    public static List<? extends RoomDatabase.Callback> getCreateCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getDropCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacks(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacksForCount(PSDatabase_Impl db) { return db.mCallbacks; }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacksForAccess(PSDatabase_Impl db) { return db.mCallbacks; }

    public static void setDatabase(PSDatabase_Impl db, SupportSQLiteDatabase connection) { db.mDatabase = connection; }

    public static void initInvalidationTracker(PSDatabase_Impl db, SupportSQLiteDatabase connection) { db.internalInitInvalidationTracker(connection); }
}
