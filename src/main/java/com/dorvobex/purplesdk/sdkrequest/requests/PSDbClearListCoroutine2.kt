/*
 * Passes the possibly null item list to the user-data DAO's removeUserData.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbClearListCoroutine2(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val clearDao = dbRequest.psDatabase.userDataDao()
    clearDao.removeUserData(items)
}
