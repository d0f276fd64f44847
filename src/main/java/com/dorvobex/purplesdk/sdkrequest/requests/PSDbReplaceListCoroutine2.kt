/*
 * Hands the possibly null item list to the connection DAO's replaceAll.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbReplaceListCoroutine2(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val replaceDao = dbRequest.psDatabase.connectionDao()
    replaceDao.replaceAll(items)
}
