package app.connection

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

/** Series of a connection (table SeriesModel): PSDatabase.seriesDao(), behind PurpleSDK.db.series(). */
class SeriesDao(@JvmField val database: PSDatabase)
