/*
 * Wraps the EPG DAO of a PSDatabase so callers can run its queries and writes on a supplied
 * coroutine scope and get the results through callbacks posted to the main thread with
 * launchOnMain. Each callback method launches one coroutine, calls one DAO method, then hands the
 * result (or nothing) to the callback. Connection-scoped calls use the uid of the
 * ConnectionInfoModel fixed at construction, while the time-range and availability lookups take no
 * connection id. The code itself does not order separate calls, so a caller who needs a write to
 * finish before a read must wait for the write's callback first.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the three constructor values, so one instance is tied to one connection for its whole
 * lifetime.
 */
class EpgDescDaoBuilder(
    scope: CoroutineScope,
    psDatabase: PSDatabase,
    connectionModel: ConnectionInfoModel,
) {

    private val psDatabase: PSDatabase
    private val scope: CoroutineScope
    private val connectionModel: ConnectionInfoModel


    init {
        this.scope = scope
        this.psDatabase = psDatabase
        this.connectionModel = connectionModel
    }


    /**
     * Unlike deleteAllEPGByConnectionId, this passes no connection id to the DAO. The callback is
     * posted only after the DAO call returns, and is skipped if that call throws.
     */
    fun deleteAll(onDbOperation: () -> Unit) {
        scope.launch {
            psDatabase.epgDao().deleteAll()
            launchOnMain { onDbOperation() }
        }
    }


    fun deleteAllEPGByConnectionId(onDbOperation: () -> Unit) {
        scope.launch {
            psDatabase.epgDao().deleteAllByConnectionId(connectionModel.uid)
            launchOnMain { onDbOperation() }
        }
    }


    // Loads only the first ten rows of the table
    fun getAllEPG(onDbOperation: (List<EPGModelDescription>) -> Unit) {
        scope.launch {
            val temp = psDatabase.epgDao().getAllEpg()
            launchOnMain { onDbOperation(temp) }
        }
    }

    fun getAllEPGS(onDbOperation: (List<EPGModelDescription>) -> Unit) {
        scope.launch {
            val temp = psDatabase.epgDao().getAllEpgs()
            launchOnMain { onDbOperation(temp) }
        }
    }

    fun getAvailableEpgDates(onDbOperation: (List<String>) -> Unit) {
        scope.launch {
            val connectionId = connectionModel.uid
            val temp = psDatabase.epgDao().getAvailableEpgDates(connectionId)
            launchOnMain { onDbOperation(temp) }
        }
    }

    fun getEPGById(
        epgChannelId: String?,
        onDbOperation: (List<EPGModelDescription>) -> Unit,
    ) {
        scope.launch {
            val temp =
                psDatabase.epgDao().getEpgById(connectionModel.uid, epgChannelId)
            launchOnMain { onDbOperation(temp) }
        }
    }

    /**
     * This suspends rather than blocking a thread. The caller's coroutine waits while the query
     * runs on Dispatchers.IO, and the list is returned directly instead of being posted to the
     * main thread.
     */
    suspend fun getEPGByIdThreadBlocking(
        epgChannelId: String?
    ): List<EPGModelDescription>? {

        return withContext(Dispatchers.IO) {
            val list =
                psDatabase.epgDao().getEpgById(connectionModel.uid, epgChannelId)
            return@withContext list
        }

    }


    /**
     * No connection uid is passed here, so rows are matched only by channel id and the start and
     * end values.
     */
    fun getEPGByIdUsingTime(
        epgChannelId: String?,
        start: Long,
        end: Long,
        onDbOperation: (List<EPGModelDescription>) -> Unit,
    ) {
        scope.launch {
            val temp =
                psDatabase.epgDao().getEpgByIdUsingTime(
                    epgChannelId, start,
                    end
                )
            launchOnMain { onDbOperation(temp) }
        }
    }


    /**
     * The count is filtered by the connection uid and delivered as a Long.
     */
    fun getEpgChannelCount(onDbOperation: (Long) -> Unit) {
        scope.launch {
            val countNumber = psDatabase.epgDao().getCount(
                connectionModel.uid
            )
            launchOnMain { onDbOperation(countNumber) }
        }
    }


    fun getLastInsertedModel(onDbOperation: (EPGModelDescription?) -> Unit) {
        scope.launch {
            val temp = psDatabase.epgDao().getLastInsertedModel()
            launchOnMain { onDbOperation(temp) }
        }
    }


    fun insert(epgList: EPGModelDescription?, onDbOperation: () -> Unit) {
        scope.launch {
            psDatabase.epgDao().insert(epgList)
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * This overload takes a list. A bare null argument would match both insert overloads, so it
     * needs a cast to choose one.
     */
    fun insert(epgList: List<EPGModelDescription>?, onDbOperation: () -> Unit) {
        scope.launch {
            psDatabase.epgDao().insert(epgList)
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * The DAO's nullable result is passed to the callback unchanged.
     */
    fun isEpgAvailable(
        epgChannelId: String?,
        startTime: Long,
        onDbOperation: (EPGModelDescription?) -> Unit,
    ) {
        scope.launch {
            val temp =
                psDatabase.epgDao().isEpgAvailable(epgChannelId, startTime)
            launchOnMain { onDbOperation(temp) }
        }
    }

    fun update(epgModel: EPGModelDescription?, onDbOperation: () -> Unit) {
        scope.launch {
            psDatabase.epgDao().update(epgModel)
            launchOnMain { onDbOperation() }
        }
    }


}
