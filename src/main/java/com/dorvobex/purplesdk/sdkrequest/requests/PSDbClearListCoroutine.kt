/*
 * Suspend function object that deletes the given items through the clear DAO of the request's
 * database; it does not use the scope argument.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import kotlinx.coroutines.CoroutineScope

internal class PSDbClearListCoroutine(
    private val dbRequest: PSDbRequest,
    private val items: List<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dbRequest.psDatabase.clearDao().deleteList(items)
    }
}
