package com.dorvobex.purplesdk.sdkdatabase

import androidx.room.RoomDatabase
import dao.ConnectionDao
import dao.PUserDao
import dao.UserProfileDao

/**
 * The SDK's Room database, file "HS_PurpleSDK_Database", schema version 5 with 21 tables
 * (app.database.migration.SdkDatabaseOpenDelegate). PSDatabase_Impl is written by hand, as is the
 * rest of the tree's Room code; one getter per DAO.
 */
abstract class PSDatabase : RoomDatabase() {
    abstract fun connectionDao(): ConnectionDao

    abstract fun userDao(): PUserDao

    abstract fun userProfileDao(): UserProfileDao
}
