/*
 * Passes the id list, null included, to the category DAO's replaceAllInTransaction.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.CategoryDaoImpl

internal suspend fun SaveMovieListCoroutine(dbRequest: PSDbRequest, items: List<Long>?) {
    val dao = dbRequest.psDatabase.categoryDao() as CategoryDaoImpl
    dao.replaceAllInTransaction(items)
}
