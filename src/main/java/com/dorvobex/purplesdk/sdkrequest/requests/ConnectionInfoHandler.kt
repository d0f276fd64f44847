/*
 * Continues a playlist switch once the saved connection for the target playlist has been looked
 * up. A null connection, or one with an unsupported playlist type, ends the switch with error 5. A
 * connection flagged as deleted from the server is refreshed by uid and ends with error 14.
 * Otherwise its fields are copied onto the shared OmdbRequest. Xstream and DNS playlists then
 * either log in again by code or go straight to proceedSwitchPlaylist. M3U playlists fetch their
 * content from the stored URL, and the callbacks carry the switch on from there.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import config.OmdbRequest

internal class ConnectionInfoHandler(
    private val switchPlaylistRequest: PSSwitchPlaylistRequest,
    private val loginData: OmdbRequest
) : (ConnectionInfoModel?) -> Unit {
    override fun invoke(connectionData: ConnectionInfoModel?) {
        if (connectionData != null) {
            // The switch does not go ahead here: the stale connection is refreshed first, then
            // error 14 tells the caller it failed.
            if (connectionData.isDeletedFromServer) {
                switchPlaylistRequest.psAuthData.refreshConnection(connectionData.uid)
                switchPlaylistRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 14, it) }
            } else {
                val userData = connectionData
                userData.loginCode
                // The copy fills loginData, the object that proceedSwitchPlaylist and every
                // callback below receive, so it must be complete before any branch runs.
                loginData.domainUrl = userData.domainUrl
                loginData.username = userData.username
                loginData.password = userData.password
                loginData.loginCode = userData.loginCode
                loginData.loginType = userData.loginType
                loginData.playlistType = userData.playlistType
                loginData.playlistId = userData.playlistId
                loginData.playlistName = userData.playlistName
                loginData.type = userData.type
                loginData.epgUrl = userData.epgUrl
                loginData.resellerCode = userData.resellerCode
                loginData.loginCode = userData.loginCode
                // This reads the playlist type that was just copied, so it equals
                // userData.playlistType.
                when (loginData.playlistType) {
                    PSPlaylistType.XSTREAM, PSPlaylistType.DNS -> {
                        fun proceedSwitch() {
                            switchPlaylistRequest.proceedSwitchPlaylist(loginData, userData)
                        }
                        // Only code and DNS logins log in again, and a reseller code wins over a
                        // login code. For example, LOGIN_WITH_CODE with resellerCode "" and
                        // loginCode "abc" fails this test on isNotEmpty, so the next branch logs
                        // in with "abc".
                        if ((userData.loginType == PSLoginType.LOGIN_WITH_CODE || userData.loginType == PSLoginType.DNS_LOGIN)
                            && userData.resellerCode != null
                            && userData.resellerCode!!.isNotEmpty()
                        ) {
                            // The response callback continues the switch with the refreshed login,
                            // and the error callback handles a failed code login, both with the
                            // same loginData and userData.
                            PurpleSDK.loginWithCode(userData.resellerCode.toString())
                                .onResponse(SwitchPlaylistIntCallback(switchPlaylistRequest, loginData, userData))
                                .onError(SwitchPlaylistErrorCallback(switchPlaylistRequest, loginData, userData))
                                .execute()
                        } else if ((userData.loginType == PSLoginType.LOGIN_WITH_CODE || userData.loginType == PSLoginType.DNS_LOGIN)
                            && userData.loginCode != null
                            && userData.loginCode!!.isNotEmpty()
                        ) {
                            userData.loginCode
                            PurpleSDK.loginWithCode(userData.loginCode.toString())
                                .onResponse(SwitchPlaylistIntCallback(switchPlaylistRequest, loginData, userData))
                                .onError(SwitchPlaylistErrorCallback(switchPlaylistRequest, loginData, userData))
                                .execute()
                        } else {
                            // Other login types, and code logins with neither code set, switch at
                            // once without a new login.
                            proceedSwitch()
                        }
                    }
                    PSPlaylistType.M3U -> {
                        val m3uUrl = loginData.domainUrl
                        // For M3U the domain URL holds the playlist address, so a null value
                        // cannot be fetched.
                        if (m3uUrl != null) {
                            switchPlaylistRequest.psApiRepository.fetchContent(
                                PSSwitchPlaylistConnectionCallback(switchPlaylistRequest, loginData, userData),
                                m3uUrl
                            )
                        } else {
                            // Error 6 goes straight to the listener as a PSError, not through
                            // ErrorDispatcher.
                            switchPlaylistRequest.hErrorListener?.invoke(
                                PSError(IllegalStateException("Do not forget to pass required credential"), 6)
                            )
                        }
                    }
                    else -> switchPlaylistRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 5, it) }
                }
            }
        } else {
            // There is no stored connection to switch to.
            switchPlaylistRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 5, it) }
        }
    }
}
