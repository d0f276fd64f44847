package com.dorvobex.purplesdk.sdkdatabase

import androidx.room.RoomDatabase
import app.connection.CategoryDao
import app.connection.CategoryNameDao
import app.connection.ChannelDao
import app.connection.ChannelListDao
import app.connection.ConnectionDao3
import app.connection.ConnectionDaoProvider
import app.connection.DownloadTaskDao
import app.connection.EpgDao
import app.connection.FlowMapper
import app.connection.RecordingScheduleDao
import app.connection.RefreshDataDao
import app.connection.SeriesDao
import app.connection.ShortsFavouriteDataDao
import app.connection.UserDataDaoContract
import app.connection.XstreamUserInfoDao
import dao.ConnectionDao
import dao.HistoryDaoImpl
import dao.PUserDao
import dao.UserProfileDao

/**
 * The SDK's Room database, file "HS_PurpleSDK_Database", schema version 5 with 21 tables
 * (app.database.migration.SdkDatabaseOpenDelegate). PSDatabase_Impl is written by hand, as is the
 * rest of the tree's Room code; one getter per DAO.
 */
abstract class PSDatabase : RoomDatabase() {
    /** The stored connections (PurpleSDK.db.connection()). */
    abstract fun connectionDao(): ConnectionDao

    /** The cloud users (pUser()). */
    abstract fun userDao(): PUserDao

    /** The media-cloud profiles (userProfile()). */
    abstract fun userProfileDao(): UserProfileDao

    /** The panel account (xstreamUserInfo()). */
    abstract fun xstreamUserInfoDao(): XstreamUserInfoDao

    /** The load bookkeeping (refreshData()). */
    abstract fun refreshDataDao(): RefreshDataDao

    /** The categories (category()). */
    abstract fun categoryDao(): CategoryDao

    /** The hidden category names. */
    abstract fun categoryNameDao(): CategoryNameDao

    /** The programme guide (epgDesc()). */
    abstract fun epgDao(): ConnectionDao3

    /** The series (series()). */
    abstract fun seriesDao(): SeriesDao

    /** The movies (vod()). */
    abstract fun channelListDao(): ChannelListDao

    /** The live channels (liveTv()). */
    abstract fun liveChannelDao(): EpgDao

    /** The cloud-recording downloads. */
    abstract fun getCloudRecordingDAO(): DownloadTaskDao

    /** The watch history. */
    abstract fun historyDao(): HistoryDaoImpl

    /** The favourite, lock and hide flags. */
    abstract fun userDataDao(): UserDataDaoContract

    /** The reels (resume points). */
    abstract fun purpleDao(): FlowMapper

    /** The AI chat log. */
    abstract fun connectionDaoProvider(): ConnectionDaoProvider

    /** The recording schedule. */
    abstract fun recordingDao(): RecordingScheduleDao

    /** The shorts. */
    abstract fun channelDao(): ChannelDao

    /** The favourite shorts. */
    abstract fun shortsFavouriteDataDao(): ShortsFavouriteDataDao
}
