/*
 * Hands the possibly null item list to the refresh-data DAO's replaceAllInTransaction.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbMergeListCoroutine(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val mergeDao = dbRequest.psDatabase.refreshDataDao()
    mergeDao.replaceAllInTransaction(items)
}
