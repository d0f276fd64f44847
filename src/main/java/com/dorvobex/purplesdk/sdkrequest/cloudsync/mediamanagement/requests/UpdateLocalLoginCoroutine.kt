/*
 * Saves login profile data locally in one Room transaction, then passes the message to
 * CloudLoginTokenSuccessNotifier, which is started through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import dao.UpdateLocalLoginCallable
import dao.UserProfileDao_Impl
import kotlinx.coroutines.CoroutineScope

class UpdateLocalLoginCoroutine(
    val request: PMediaMCloudLoginRequest,
    val profileId: String,
    val profileName: String,
    val uid: Long,
    val message: String
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val userProfileDao = request.psDatabase.userProfileDao()
        val userDao = userProfileDao as UserProfileDao_Impl
        // The transaction must finish before the notifier is launched, so if the write throws, no
        // success is reported.
        CoroutinesRoom.execute(userDao.db, true, UpdateLocalLoginCallable(userDao, profileId, profileName, uid))
        val notifier = CloudLoginTokenSuccessNotifier(request, message, null)
        // The cast lets launchOnMain start the notifier as a suspending block.
        launchOnMain(notifier as suspend CoroutineScope.() -> Unit)
    }
}
