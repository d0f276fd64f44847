/*
 * Passes the possibly null item list to the item-delete DAO's deleteItems.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbDeleteListCoroutine(dbRequest: PSDbRequest, items: MutableList<Any>?) {
    val deleteDao = dbRequest.psDatabase.itemDeleteDao()
    deleteDao.deleteItems(items)
}
