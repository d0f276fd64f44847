/*
 * Passes the whole service list to the service DAO's insertAll.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

suspend fun PSDbRequest.insertList(list: List<Service>) {
    psDatabase.serviceDao().insertAll(list)
}
