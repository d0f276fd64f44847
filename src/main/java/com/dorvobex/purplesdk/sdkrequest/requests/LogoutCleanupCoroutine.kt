/*
 * Logs out by removing the saved tokens and the login, connection and profile models from
 * preferences. It then clears the database fully or partly and calls onFinished on the main
 * thread. onFinished runs only after every clearing task has completed.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefConst
import kotlinx.coroutines.awaitAll

suspend fun PSDbRequest.logoutCleanup(
    keepPlaylist: Boolean,
    keepMedia: Boolean,
    onFinished: () -> Unit,
) {
    clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_LOGIN_M_ACCESS_TOKEN)
    clearPrefWithKey(PSPrefConst.PS_KEY_MEDIA_M_ACCESS_TOKEN)
    clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_USER_LOGIN_C_MODEl)
    clearPrefWithKey(PSPrefConst.PS_KEY_PURPLE_USER_MEDIA_LOGIN_C_MODEl)
    clearPrefWithKey(PSPrefConst.PS_KEY_CONNECTION_INFO_MODEL)
    clearPrefWithKey(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL)

    // Waits for all database clearing tasks before notifying.
    if (!keepPlaylist) {
        listOfClearCloudDatabase().awaitAll()
    } else {
        // keepMedia matters only on this path. When keepPlaylist is false, it is ignored.
        listOfKeepPlaylistDatabase(keepMedia).awaitAll()
    }
    launchOnMain { onFinished.invoke() }
}
