package app.connection

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

/** Live channels of a connection (table LiveChannelModel): PSDatabase.liveChannelDao(), behind PurpleSDK.db.liveTv(). */
class EpgDao(@JvmField val database: PSDatabase)
