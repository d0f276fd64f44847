/*
 * Clears the stored connection and profile info preferences, waits for every table-clearing job
 * for connectionId, then hands the callback to PSLogoutMainLaunch through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll

internal class PSLogoutCoroutine(
    private val dbRequest: PSDbRequest,
    private val connectionId: Long,
    private val callback: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dbRequest.clearPrefWithKey(PSPrefConst.PS_KEY_CONNECTION_INFO_MODEL)
        dbRequest.clearPrefWithKey(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL)

        val clearTables = dbRequest.listOfClearTablesWithConnectionId(connectionId)

        // wait until every table clearing job has finished
        clearTables.joinAll()

        // This line is reached only after joinAll returns; an empty job list passes straight
        // through.
        launchOnMain(PSLogoutMainLaunch(callback))

    }
}
