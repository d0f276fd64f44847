/*
 * Hands the item ids, possibly null, straight to the item-list DAO's saveAll.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.ItemListDaoImpl

internal suspend fun SaveCategoryListCoroutine(dbRequest: PSDbRequest, items: List<Long>?) {
    val itemListDao = dbRequest.psDatabase.itemListDao() as ItemListDaoImpl
    itemListDao.saveAll(items)
}
