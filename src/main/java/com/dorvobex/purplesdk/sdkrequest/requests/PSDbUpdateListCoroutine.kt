/*
 * Passes the possibly null item list to the item-update DAO's updateItems.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbUpdateListCoroutine(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val updateDao = dbRequest.psDatabase.itemUpdateDao()
    updateDao.updateItems(items)
}
