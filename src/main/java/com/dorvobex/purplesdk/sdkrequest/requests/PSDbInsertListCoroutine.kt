/*
 * Suspend function object that passes the whole item list to the insert-list DAO's insertAll in
 * one call; it does not use the scope argument.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import kotlinx.coroutines.CoroutineScope

internal class PSDbInsertListCoroutine(
    private val dbRequest: PSDbRequest,
    private val items: List<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dbRequest.psDatabase.insertListDao().insertAll(items)
    }
}
