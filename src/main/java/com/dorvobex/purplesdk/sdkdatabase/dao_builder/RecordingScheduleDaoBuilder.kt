/*
 * Runs recording-schedule database queries and writes off the caller's thread and passes each
 * result back through a callback. Every method follows the same path: it launches a coroutine in
 * the injected scope on Dispatchers.IO, makes one call on psDatabase.recordingDao(), then hands
 * the result to onDbOperation inside launchOnMain. Each call is its own coroutine, so two calls
 * made back to back can finish in either order. A caller that needs an order, such as an insert
 * followed by a read, must start the second call from the first one's callback. If the DAO call
 * throws, the callback is never run.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scope passed in sets how long the work lives: cancelling it drops any query still running,
 * and its callback is not run.
 */
class RecordingScheduleDaoBuilder (
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel
){

    /**
     * The DAO result is a nullable Long and reaches the callback unchanged, so the callback must
     * handle null.
     */
    fun getScheduleRecordingUid(connectionId: Long, url: String?, onDbOperation: (returnValue: Long?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getScheduleRecordingUid(connectionId, url)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    /**
     * The five filters go to the DAO in the same order they are given here. The Int the DAO
     * returns is passed on as it is.
     */
    fun getScheduleRecordingUidSpedific(url: String?, startTime: Long, endTime: Long,getRecordpath:String?,showname:String? ,onDbOperation: (returnValue: Int) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getScheduleRecordingUidSpedific(url, startTime,endTime,getRecordpath,showname)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }

    fun getScheduleRecordingByName(
        connectionId:Long,
        channelName :String?,
        onDbOperation: (returnValue: String?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getScheduleRecordingName(connectionId ,channelName)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    /**
     * Differs from getScheduleRecordingShow below only in its result: this one delivers the whole
     * RecordingScheduleModel or null, and that one delivers a String.
     */
    fun getScheduleRecordingByShowName(
        connectionId:Long,
        channelName :String?,
        showName :String?,
        startTime :Long,
        onDbOperation: (returnValue: RecordingScheduleModel?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getScheduleRecordingShowName(connectionId ,channelName,showName,startTime)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    fun getScheduleRecordingShow(
        connectionId:Long,
        channelName :String?,
        showName :String?,
        startTime :Long,
        onDbOperation: (returnValue: String?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getScheduleRecordingShow(connectionId ,channelName,showName,startTime)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    fun getAllScheduleRecording(onDbOperation: (returnValue: List<RecordingScheduleModel>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getAllScheduleRecording()
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    fun getAllScheduleRecordingwithpkgname(packageName:String?,onDbOperation: (returnValue: List<RecordingScheduleModel>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getAllScheduleRecordingwithpkgname(packageName)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }
    /**
     * An overload of the no-argument getAllScheduleRecording, filtered by connectionId. Unlike
     * that one, its callback gets a nullable list.
     */
    fun getAllScheduleRecording(connectionId: Long, onDbOperation: (returnValue: List<RecordingScheduleModel>?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val returnValue = psDatabase.recordingDao().getAllScheduleRecordingwithconnectionId(connectionId)
            launchOnMain {
                onDbOperation(returnValue)
            }
        }
    }

    /**
     * The callback gets no value, so a caller that needs the stored row, for example its uid, must
     * run a query from inside this callback.
     */
    fun insertScheduleRecording(model: RecordingScheduleModel?, onDbOperation: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            psDatabase.recordingDao().insertSchedule(model)
            launchOnMain {
                onDbOperation()
            }
        }
    }
    fun updateScheduleRecordingStatus(connectionId:Long, uid:Long, status: String?, onDbOperation: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            // The DAO takes status before uid, so the arguments are reordered here. Swapping them
            // back would not compile, since uid is a Long and status a String.
            psDatabase.recordingDao().updateScheduleRecordingStatus(connectionId ,status, uid)
            launchOnMain {
                onDbOperation()
            }
        }
    }

    fun deleteScheduleRecording(uid: Long, onDbOperation: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            psDatabase.recordingDao().deleteScheduleRecording(uid)
            launchOnMain {
                onDbOperation()
            }
        }
    }

    /**
     * Goes through recordingDao().deleteAll(), whereas deleteScheduleRecording above removes a
     * single row by uid.
     */
    fun deleteAll(onDbOperation: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            psDatabase.recordingDao().deleteAll()
            launchOnMain {
                onDbOperation()
            }
        }
    }
}
