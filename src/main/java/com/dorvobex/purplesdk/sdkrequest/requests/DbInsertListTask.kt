/*
 * Hands the given list to the list insert DAO's insertAll on the request's database.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

suspend fun <T> dbInsertListTask(request:PSDbRequest, customerList:List<T>) {
    request.psDatabase.listInsertDao().insertAll(customerList)
}
