/*
 * Reads or clears the stored cloud users in a coroutine of the given scope. Each callback is
 * started through launchOnMain only after its DAO call has returned.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel
import dao.PUserDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** PurpleSDK.db.pUser(): the stored cloud users; callbacks run on the main thread. */
class PUserDaoBuilder(private val scope: CoroutineScope, private val pUserDao: PUserDao) {
    fun getAllPUser(onDbOperation: (List<PUserModel>) -> Unit) {
        scope.launch {
            pUserDao.getAllPUser().let { launchOnMain { onDbOperation(it) } }
        }
    }

    fun deletePUserTable(onDbOperation: () -> Unit) {
        scope.launch {
            // The callback runs only after deleteAll returns. If deleteAll throws, the coroutine
            // ends and the callback is never called.
            pUserDao.deleteAll()
            launchOnMain { onDbOperation() }
        }
    }
}
