package com.dorvobex.purplesdk.sdkrequest.requests

suspend fun <T> dbUpdateListTask(request:PSDbRequest, customerList:List<T>) {
    // Replacement runs in the DAO's transaction; the list is passed through unchecked.
    request.psDatabase.categoryDao().replaceAllInTransaction(customerList)
}
