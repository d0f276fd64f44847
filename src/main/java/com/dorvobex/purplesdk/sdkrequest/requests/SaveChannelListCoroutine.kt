/*
 * Passes the id list, null included, unchanged to the item-list DAO's saveAll.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.ItemListDaoImpl

internal suspend fun SaveChannelListCoroutine(dbRequest: PSDbRequest, items: List<Long>?) {
    val itemListDao = dbRequest.psDatabase.itemListDao() as ItemListDaoImpl
    itemListDao.saveAll(items)
}
