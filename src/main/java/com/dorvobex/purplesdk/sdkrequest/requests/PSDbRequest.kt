/*
 * Gives the SDK's local database to callers through one DAO builder per content kind and keeps the
 * session state that scopes those builders. On construction the stored connection, config and
 * active profile are copied from PSPrefs into the shared CodeModeConfigurations. Each setter
 * writes both there and to PSPrefs, so the two stay in step. Builders read the connection and
 * profile at the moment they are created. Database work is launched on one IO scope, and results
 * are posted back to callers with launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.CategoryDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.ConnectionDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.EpgDescDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.LiveTvDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.PUserDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.RefreshDataDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.SeriesDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.UserProfileDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.VodDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.XstreamUserInfoDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import config.CodeModeConfigurations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * PurpleSDK.db: the local database by content kind, each builder bound to the current connection
 * and profile, and the SDK's session state (current connection, active profile), which it restores
 * from PSPrefs when the SDK starts.
 */
class PSDbRequest : KoinComponent {
    /**
     * Resolved on first use, not at construction; the delete helper also reaches the raw SQLite
     * handle through it.
     */
    internal val psDatabase: PSDatabase by lazy(ResolveDatabaseProvider(this))
    internal val psData: CodeModeConfigurations by lazy(DbDependencyResolver(this))
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, which matters when
     * several table deletes run side by side.
     */
    internal val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reading psData here forces its lazy resolution, so the shared config is filled from PSPrefs
     * before any builder method can be called.
     */
    init {
        psData.connectionInfoModel = PSPrefs.getConnectionModel()
        psData.configModel = PSPrefs.getConfigs()
        psData.activeProfile = PSPrefs.getActivateProfile()
    }

    fun clearPref() = PSPrefs.clear()

    fun clearPrefWithKey(key: PSPrefConst) = PSPrefs.remove(key)

    fun getActivateProfile(): UserProfileModel? = psData.activeProfile

    /**
     * A null profile removes the stored key instead of writing null, so the next start restores no
     * profile.
     */
    fun setActivateProfile(profile: UserProfileModel?) {
        psData.activeProfile = profile
        if (profile != null) PSPrefs.setActivateProfile(profile) else clearPrefWithKey(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL)
    }

    /** The current connection, or null before any login. */
    fun getCurrentConnectionModel(): ConnectionInfoModel? = psData.connectionInfoModel.takeIf { it.uid > 0 }

    /** Makes [connection] the current one; null clears it. */
    fun setCurrentConnectionModel(connection: ConnectionInfoModel?) {
        // The field itself is never null: a null argument becomes a new ConnectionInfoModel, which
        // is also persisted, and the getter above hides any model whose uid is not above 0.
        psData.connectionInfoModel = connection ?: ConnectionInfoModel()
        PSPrefs.setConnectionModel(psData.connectionInfoModel)
    }

    /**
     * Each call wraps the connection model object held right now; a later
     * setCurrentConnectionModel swaps the reference and does not reach builders already made.
     */
    fun connection() = ConnectionDaoBuilder(dbScope, psDatabase.connectionDao(), psData.connectionInfoModel)

    fun epgDesc() = EpgDescDaoBuilder(dbScope, psDatabase, psData.connectionInfoModel)

    fun liveTv() = LiveTvDaoBuilder(dbScope, psDatabase, psData.connectionInfoModel, psData.activeProfile)

    fun vod() = VodDaoBuilder(dbScope, psDatabase, psData.connectionInfoModel, psData.activeProfile)

    fun series() = SeriesDaoBuilder(dbScope, psDatabase, psData.connectionInfoModel, psData.activeProfile)

    fun category() = CategoryDaoBuilder(dbScope, psDatabase, psData.connectionInfoModel, psData.activeProfile)

    fun userProfile() = UserProfileDaoBuilder(dbScope, psDatabase.userProfileDao())

    fun pUser() = PUserDaoBuilder(dbScope, psDatabase.userDao())

    fun xstreamUserInfo() = XstreamUserInfoDaoBuilder(dbScope, psDatabase.xstreamUserInfoDao())

    fun refreshData() = RefreshDataDaoBuilder(dbScope, psDatabase.refreshDataDao(), psData.connectionInfoModel)

    /** Tells on the main thread whether the current connection has any stream of [streamType]. */
    fun isDataAvailable(streamType: PSStreamType, listener: (Boolean) -> Unit) {
        // count is a blocking query, so it runs on dbScope and only the listener is moved to the
        // main thread.
        dbScope.launch {
            val uid = psData.connectionInfoModel.uid
            // Stream types other than LIVE, VOD and SERIES get no DAO, so count falls back to 0
            // and the listener hears false.
            val dao = when (streamType) {
                PSStreamType.LIVE -> psDatabase.liveChannelDao()
                PSStreamType.VOD -> psDatabase.channelListDao()
                PSStreamType.SERIES -> psDatabase.seriesDao()
                else -> null
            }
            // Without an active profile the profile id passed is 0L.
            val count = dao?.count(uid, psData.activeProfile?.uid ?: 0L, null, excludeHidden = false) ?: 0L
            launchOnMain { listener(count > 0) }
        }
    }

    /** Removes the content of the connection [connectionId] (streams, categories, guide and refresh marks). */
    fun clearContentTables(connectionId: Long, onFinished: () -> Unit) {
        dbScope.launch {
            // joinAll waits for all seven jobs the list launches, so onFinished runs only after
            // every table step has ended.
            listOfClearTablesWithConnectionId(connectionId).joinAll()
            launchOnMain { onFinished() }
        }
    }

    /**
     * The jobs start as the list is built: six tables are cleared with a connectionId filter and
     * DeleteByIdCoroutine runs for the same id, all concurrently on the IO scope. Callers only
     * join or ignore them.
     */
    internal fun listOfClearTablesWithConnectionId(connectionId: Long): List<Job> =
        listOf("LiveChannelModel", "VodModel", "SeriesModel", "CategoryModel", "EPGModelDescription", "LiveChannelModelForSc")
            .map { table -> dbScope.launch { delete(table, connectionId) } } +
            dbScope.launch { DeleteByIdCoroutine(this@PSDbRequest, connectionId).run() }

    /** Everything the database holds goes: the user leaves without keeping his playlists. */
    internal fun listOfClearCloudDatabase(): List<Deferred<*>> = listOf(dbScope.async { psDatabase.clearAllTables() })

    /** The cloud users go and, unless [keepMedia], their profiles, favourites and history; playlists stay. */
    internal fun listOfKeepPlaylistDatabase(keepMedia: Boolean): List<Deferred<*>> =
        (listOf("PUserModel") + if (keepMedia) emptyList() else listOf("UserProfileModel", "UserDataManageModel", "HistoryModel"))
            .map { table -> dbScope.async { delete(table, null) } }

    /**
     * Blocks until the statement finishes, so callers launch it on dbScope. A null connectionId
     * empties the whole table; otherwise the id is bound as a parameter and only that connection's
     * rows go.
     */
    private fun delete(table: String, connectionId: Long?) {
        val db = psDatabase.openHelper.writableDatabase
        if (connectionId == null) db.execSQL("DELETE FROM `$table`")
        else db.execSQL("DELETE FROM `$table` WHERE connectionId = ?", arrayOf<Any>(connectionId))
    }
}
