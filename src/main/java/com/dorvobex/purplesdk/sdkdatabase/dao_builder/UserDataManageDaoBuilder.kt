/*
 * Writes user data rows to the Room database on the given scope, either one model or a list, then
 * calls the caller's callback through launchOnMain after the write has finished. Each call
 * launches its own coroutine and returns at once, so the caller learns of completion only through
 * the callback.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import app.connection.UserDataInsertCallable
import app.connection.UserDataManageDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserDataManageDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel,
) {
    fun insert(
        userDataManageModel: UserDataManageModel,
        onDbOperation: () -> Unit,
    ) {
        scope.launch {
            // The cast throws ClassCastException if the returned DAO is not a UserDataManageDao.
            val userDataDao = psDatabase.userDataDao() as UserDataManageDao
            // Runs the insert inside a Room transaction
            CoroutinesRoom.execute(
                userDataDao.database,
                true,
                UserDataInsertCallable(userDataDao, userDataManageModel)
            )
            // Reached only after execute resumes, so if the insert throws, the callback is never
            // called.
            launchOnMain {
                onDbOperation()
            }
        }
    }

    fun insertAll(
        userDataManageModelList: List<UserDataManageModel>,
        onDbOperation: () -> Unit,
    ) {
        // Same path as insert, but the whole list is written in one transaction.
        scope.launch {
            val userDataDao = psDatabase.userDataDao() as UserDataManageDao
            // Runs the bulk insert inside a Room transaction
            CoroutinesRoom.execute(
                userDataDao.database,
                true,
                UserDataInsertCallable(userDataDao, userDataManageModelList)
            )
            launchOnMain {
                onDbOperation()
            }
        }
    }
}
