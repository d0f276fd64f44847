/*
 * Looks up the active user profile among the stored profiles in a coroutine of the given scope. It
 * delivers that profile, or null when the DAO returns none, through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import dao.UserProfileDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** PurpleSDK.db.userProfile(): the stored media-cloud profiles; callbacks run on the main thread. */
class UserProfileDaoBuilder(private val scope: CoroutineScope, private val userProfileDao: UserProfileDao) {
    fun getActivateProfile(onDbOperation: (UserProfileModel?) -> Unit) {
        scope.launch {
            userProfileDao.getActivateProfile().let { launchOnMain { onDbOperation(it) } }
        }
    }
}
