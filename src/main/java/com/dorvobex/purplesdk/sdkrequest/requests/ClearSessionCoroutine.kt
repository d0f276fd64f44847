/*
 * Ends a session by clearing the stored access tokens, the login models, the connection info and
 * the profile info preferences, then clearing the cloud database.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import kotlinx.coroutines.awaitAll

internal class ClearSessionCoroutine(
    private val request: PSDbRequest,
    private val listener: () -> Unit
) {

    suspend fun run() {
        request.clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_LOGIN_M_ACCESS_TOKEN)
        request.clearPrefWithKey(PSPrefConst.PS_KEY_MEDIA_M_ACCESS_TOKEN)
        request.clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_USER_LOGIN_C_MODEl)
        request.clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_USER_MEDIA_LOGIN_C_MODEl)
        request.clearPrefWithKey(PSPrefConst.PS_KEY_CONNECTION_INFO_MODEL)
        request.clearPrefWithKey(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL)

        // awaitAll suspends until every clearing job is done, so the listener fires only
        // afterwards; if any job fails, awaitAll throws and the listener is skipped.
        request.listOfClearCloudDatabase().awaitAll()
        launchOnMain { NotifyListenerCoroutine(listener).run() }
    }
}
