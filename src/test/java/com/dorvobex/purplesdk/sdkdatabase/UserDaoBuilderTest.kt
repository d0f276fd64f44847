/*
 * Checks the two account-level builders that take only a DAO. Cloud users are kept once per user
 * id and can be cleared, and the active local profile is the one whose flag is set.
 */
package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.PUserDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.UserProfileDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDaoBuilderTest : DbTestSupport() {
    @Test
    fun cloudUsersAreStoredOncePerIdAndCleared() {
        val b = PUserDaoBuilder(scope, db.userDao())
        assertEquals(0, await(b::getAllPUser).size)
        runBlocking {
            db.userDao().insertUser(PUserModel(userId = "u1", email = "a@localhost"))
            // A second insert with the same userId; it is expected to replace the first row,
            // leaving one user with the later email.
            db.userDao().insertUser(PUserModel(userId = "u1", email = "b@localhost"))
        }
        assertEquals(listOf("b@localhost"), await(b::getAllPUser).map { it.email })
        // deletePUserTable calls back with no value, which is adapted to Unit for await.
        await<Unit> { cb -> b.deletePUserTable { cb(Unit) } }
        assertEquals(0, await(b::getAllPUser).size)
    }

    @Test
    fun activeProfileIsTheMarkedOne() {
        val b = UserProfileDaoBuilder(scope, db.userProfileDao())
        // No profile is stored yet, so the active profile reads as null.
        assertNull(await(b::getActivateProfile))
        runBlocking {
            db.userProfileDao().insert(UserProfileModel(id = "p1", profileName = "kids"))
            // Only this profile has activateProfile set, so it is the one returned even though it
            // was inserted second.
            db.userProfileDao().insert(UserProfileModel(id = "p2", profileName = "main", activateProfile = true))
        }
        assertEquals("main", await(b::getActivateProfile)!!.profileName)
    }
}
