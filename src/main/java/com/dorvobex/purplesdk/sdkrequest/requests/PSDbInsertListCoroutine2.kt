/*
 * Passes the possibly null item list to the item-insert DAO's insertItems.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbInsertListCoroutine2(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val insertDao = dbRequest.psDatabase.itemInsertDao()
    insertDao.insertItems(items)
}
