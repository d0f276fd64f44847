/*
 * Calls PurpleSDK's cloud-user requests directly against the servers of SdkStandIns: register,
 * login, playlist upload, password reset and change, account deletion, devices and plans. call()
 * turns a request builder's success and error callbacks into one value through result, so each
 * test compares a reply text, a typed reply or "code: message" with what the cloud holds. Most
 * tests first run signedIn(), so a user exists and is logged in before the call.
 */
package com.dorvobex.purplesdk.sdkcore

import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkmodels.SingleDeviceInfo
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import com.dorvobex.purplesdk.sdkmodels.cloudsync.GetPlansListResponse
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.builders.PCloudPlaylistRequestBuilder
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud account's calls that the app makes only through PurpleSDK, against the user-cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurpleSDKCloudUserTest {
    private val servers = SdkStandIns()

    @After
    fun stop() = servers.stop()

    /** What the call reported: its reply (its request type when the reply is empty), or "code: message" of its error. */
    private fun <B : PCloudPlaylistRequestBuilder> B.call(execute: B.() -> Unit): Any = result { done ->
        onSuccessResponse { type, reply -> done(reply.takeUnless { it == null || it == "" } ?: type) }
        // Errors become the code and message joined by ": ", e.g. "27: Plan not found."
        onErrorResponse { done("${it.errorCode}: ${it.errorMsg}") }
        // Both callbacks are set before execute runs, and result gives back the value passed to
        // done.
        execute()
    }

    /**
     * Logs in with the shared e-mail; returns the reply text or the error string.
     */
    private fun login(password: String = SECRET) = PurpleSDK.loginCloudUser().setEmail(EMAIL).setPassword(password).call { execute() }

    /** A registered user, logged in on this device. */
    private fun signedIn() {
        PurpleSDK.registerCloudUser().setRequiredParams("Ann", "Lee", EMAIL, SECRET).call { execute() }
        login()
    }

    /**
     * The device list reply is JSON text; each entry becomes its name paired with plan_id, which
     * optString gives as "" when missing.
     */
    private fun devices() = JSONObject(PurpleSDK.fetchDeviceListCUser().call { execute() } as String).getJSONArray("data")
        .let { list -> (0 until list.length()).map { list.getJSONObject(it).run { getString("device_name") to optString("plan_id") } } }

    /**
     * The device id is always TV1 and the type tv; only the name varies.
     */
    private fun addDevice(name: String) =
        PurpleSDK.addDeviceCUser().setRequiredParams(AddDeviceModel("TV1", name, "tv", "00:1A:2B:3C:4D:5E")).call { execute() }

    /**
     * Activates TV1 under the given plan id.
     */
    private fun activate(planId: String) = PurpleSDK.activateDeviceCUser().setRequiredParams("TV1", planId).call { execute() }

    /**
     * Plan entries arrive as maps, so plan_name is read from each.
     */
    private fun planNames(reply: Any) = (reply as GetPlansListResponse).data!!.map { (it as Map<*, *>)["plan_name"] }

    @Test
    fun loginStoresTheTokenAndTheUserAndAWrongPasswordIsRefused() {
        PurpleSDK.registerCloudUser().setRequiredParams("Ann", "Lee", EMAIL, SECRET).call { execute() }
        // A wrong password gives code 27 and the login message.
        assertEquals(BAD_LOGIN, login("wrong"))
        login()
        // Login stores the user in the SDK's own database, exactly one row.
        val user = runBlocking { PurpleSDK.getPSDatabase().userDao().getAllPUser() }.single()
        assertEquals(listOf("1", "Ann", "Lee", EMAIL), listOf(user.userId, user.firstName, user.lastName, user.email))
        assertEquals(servers.cloud.accounts.single().token, PurpleSDK.getPurpleUserAccessToken())
    }

    @Test
    fun uploadingAStoredPlaylistStoresItsCloudIdAndUserOnIt() {
        // An Xtream login first saves the local connection Home, before any cloud user.
        result { PurpleSDK.xstreamLogin(servers.panel.baseUrl).setPlaylistName("Home").setUsername(USERNAME).setPassword(PASSWORD).onResponse(it).onError(it).execute() }
        signedIn()
        val home = runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }.single()
        // The upload's success reply is empty, so call returns its type, 200.
        assertEquals(200, PurpleSDK.uploadPlaylistToCloud().setConnectionInfoModel(home).call { execute() })
        val row = runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }.single()
        // Same row as before, now with cloud playlist id 2 and user id 1.
        assertEquals(listOf(home.uid, "2", "1"), listOf(row.uid, row.playlistId, row.userId))
        assertEquals("Home", servers.cloud.playlists.single { it["id"] == "2" && it["user_id"] == "1" }["playlist_name"])
    }

    @Test
    fun aForgottenPasswordIsResetAndAKnownOneChanged() {
        signedIn()
        // An unknown e-mail gives error 27; the known one gets the reset message.
        assertEquals("27: We can't find a user with that e-mail address.", PurpleSDK.forgetPasswordCloudUser().setEmail("bob@example.com").call { execute() })
        assertEquals("We have e-mailed your password reset link.", PurpleSDK.forgetPasswordCloudUser().setEmail(EMAIL).call { execute() })
        // A mismatched confirmation is refused, a matching one resets the password to new1.
        assertEquals("27: The new password confirmation does not match.", PurpleSDK.resetPasswordCloudUser().setRequiredParams(EMAIL, "new1", "new2").call { execute() })
        assertEquals("Your password has been reset.", PurpleSDK.resetPasswordCloudUser().setRequiredParams(EMAIL, "new1", "new1").call { execute() })
        // The old password no longer logs in.
        assertEquals(BAD_LOGIN, login())
        login("new1")
        // A change needs the current password, which is now new1.
        assertEquals("27: The current password is incorrect.", PurpleSDK.changePasswordCloudUser().setRequiredParams(SECRET, "new2").call { execute() })
        assertEquals("Password changed successfully.", PurpleSDK.changePasswordCloudUser().setRequiredParams("new1", "new2").call { execute() })
        // After the change to new2, new1 fails and new2's reply carries a token.
        assertEquals(listOf(BAD_LOGIN, true), listOf(login("new1"), (login("new2") as String).contains("\"token\"")))
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        signedIn()
        assertEquals("Account deleted successfully.", PurpleSDK.deleteAccountCloudUser().call { execute() })
        // The deleted account's credentials are refused like a wrong password.
        assertEquals(BAD_LOGIN, login())
    }

    @Test
    fun devicesAreListedAddedActivatedAndDeleted() {
        signedIn()
        // An empty device name is refused as a missing title.
        assertEquals("27: The device title field is required.", addDevice(""))
        // A successful add returns the device as SingleDeviceInfo.
        val added = addDevice("Living room") as SingleDeviceInfo
        assertEquals(listOf("TV1", "Living room", "tv"), listOf(added.device_id, added.device_name, added.device_type))
        // Plan 9 is not found, plan 2 activates.
        assertEquals("27: Plan not found.", activate("9"))
        assertEquals("Device activated successfully.", activate("2"))
        // The list shows the device under plan 2.
        assertEquals(listOf("Living room" to "2"), devices())
        // Deleting an unknown id fails, while deleting TV1 empties the list.
        assertEquals("27: Device not found.", PurpleSDK.deleteDeviceCUser().setRequiredParams("TV9").call { execute() })
        assertEquals("Device deleted successfully.", PurpleSDK.deleteDeviceCUser().setRequiredParams("TV1").call { execute() })
        assertEquals(emptyList<Any>(), devices())
    }

    @Test
    fun thePlansAreListedAndTheSubscriptionsAreThoseOfTheActivatedDevices() {
        signedIn()
        assertEquals(listOf("Monthly", "Yearly"), planNames(PurpleSDK.fetchPlanListCloud().call { execute() }))
        addDevice("Living room")
        // A device added but not activated gives no subscriptions.
        assertEquals(emptyList<Any>(), planNames(PurpleSDK.fetchSubscriptionPlanListCloud().call { execute() }))
        activate("1")
        // Activating under plan 1 makes Monthly the only subscription.
        assertEquals(listOf("Monthly"), planNames(PurpleSDK.fetchSubscriptionPlanListCloud().call { execute() }))
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val SECRET = "s3cret!"
        /**
         * The refused-login error text shared by several tests.
         */
        const val BAD_LOGIN = "27: Invalid email or password"
    }
}
