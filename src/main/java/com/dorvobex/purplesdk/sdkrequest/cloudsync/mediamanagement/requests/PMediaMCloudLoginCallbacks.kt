package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ApiRepository
import app.api.RepositoryFlowJob
import app.api.collectAndForwardFlow
import app.api2.ApiEndpoints
import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.AccessProfileModel
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudLoginRequest.MediaMUserBuilder
import com.google.gson.Gson
import kotlinx.coroutines.launch
import mapper.AccessProfileMapper
import parser.ResponseMessageParser

// The callbacks of PMediaMCloudLoginRequest's cloud calls. The network layer calls them off the
// main thread; they hand their results on through the request's scope and main-thread notifiers.

/** Base of the callbacks below: a failure goes to the request's error listener, an unreadable reply as code 24. */
abstract class MediaMLoginCallback(protected val request: PMediaMCloudLoginRequest) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.sendError(t)
    }

    protected fun profileOf(response: Any?): AccessProfileModel? = try {
        Gson().fromJson(response.toString(), AccessProfileModel::class.java)
    } catch (e: Exception) {
        request.sendError(e, 24)
        null
    }

    override fun onSdkToken(token: String) {}
}

/** The profile of the reply is written to its local row; the listener gets (200, msg). */
class AccessProfileCallback(request: PMediaMCloudLoginRequest) : MediaMLoginCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val profile = profileOf(response) ?: return
        request.dbScope.launch { ProfileInsertCoroutine(request, profile).invoke() }
    }
}

/** A new media-cloud user is reported as request type 4, so the caller logs in next. */
class RegisterMediaUserCallback(request: PMediaMCloudLoginRequest) : MediaMLoginCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val message = ResponseMessageParser.messageOf(response)
        request.sendSuccess(4, message)
    }
}

/** The access token of the reply is the payload of (200, token); a user the server refuses is code 30. */
class LoginMediaMUserCallback(request: PMediaMCloudLoginRequest) : MediaMLoginCallback(request) {
    override fun onSdkError(t: Throwable) {
        request.sendError(t, if (t is CustomException) 30 else 1)
    }

    override fun onSdkResponse(response: Any?) {
        request.onMain(CloudLoginTokenSuccessNotifier(request, response?.toString().orEmpty(), null))
    }
}

/** The profile of the reply, as a local profile model, is the payload of (200, model). */
class GetProfileByProfileIdCallback(request: PMediaMCloudLoginRequest) : MediaMLoginCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val profile = profileOf(response) ?: return
        request.onMain(LoginUserProfileNotifier(request, AccessProfileMapper.toUserProfileModel(profile), null))
    }
}

/** The list of profiles is the payload of (200, list). */
class GetAllProfilesCallback(request: PMediaMCloudLoginRequest) : MediaMLoginCallback(request) {
    override fun onSdkResponse(response: Any?) {
        request.onMain(CloudLoginListSuccessNotifier(request, response as? List<*> ?: emptyList<Any>(), null))
    }
}

/** The created profile is saved as a local row and reported as (200, model). */
class CreateProfileMediaMUserCallback(
    request: PMediaMCloudLoginRequest,
    private val builder: MediaMUserBuilder<*>
) : MediaMLoginCallback(request) {
    override fun onSdkResponse(response: Any?) {
        val profile = profileOf(response) ?: return
        val model = AccessProfileMapper.toUserProfileModel(profile).apply {
            if (profileName == null) profileName = builder.profileName
            playlistId = builder.playlistId
            deviceId = builder.deviceId
        }
        request.dbScope.launch { saveProfileCoroutine(request, model) }
    }
}

/**
 * Hands the message of the cloud's reply to [onResult]. A failed call hands on its error message,
 * so the local change is made either way.
 */
open class RenameProfileCallback(private val onResult: (String) -> Unit) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        onResult(t.message.orEmpty())
    }

    override fun onSdkResponse(response: Any?) {
        onResult(ResponseMessageParser.messageOf(response))
    }

    override fun onSdkToken(token: String) {}
}

/** The parental-pin change's callback: the same hand-on of the reply's message. */
class ChangeProfileParentalPinCallback(onResult: (String) -> Unit) : RenameProfileCallback(onResult)

/** Stores the new parental pin on the local row [userProfileId]. */
class ParentalPinCallback(
    private val request: PMediaMCloudLoginRequest,
    private val newParentalPin: String,
    private val builder: MediaMUserBuilder<*>,
    private val userProfileId: Long
) : (String) -> Unit {
    override fun invoke(message: String) {
        request.dbScope.launch {
            ProfilePinUpdateCoroutine(request, "", newParentalPin, userProfileId, builder.profileId.orEmpty()).invoke()
        }
    }
}

/** Stores the new pin on the local row [userProfileId]. */
class ChangePinCompletion(
    private val request: PMediaMCloudLoginRequest,
    private val newPin: String,
    private val builder: MediaMUserBuilder<*>,
    private val userProfileId: Long
) : (String) -> Unit {
    override fun invoke(message: String) {
        request.dbScope.launch {
            request.psDatabase.write("UPDATE UserProfileModel SET pin = ? WHERE uid = ?", newPin, userProfileId)
            launchOnMain { ActiveProfileLoadCoroutine(request, builder.profileId.orEmpty()).invoke() }
        }
    }
}

/** Sends the new pin of cloud profile profileId; [onComplete] then stores it locally. */
class ChangePinSyncAction(
    private val newPin: String,
    private val request: PMediaMCloudLoginRequest,
    private val baseUrl: String,
    private val onComplete: (String) -> Unit
) : (String) -> Unit? {
    override fun invoke(profileId: String): Unit? {
        val repository: ApiRepository = request.pSMediaManagementCloudApiRepository
        repository.scope.launch {
            RepositoryFlowJob(
                this, repository, ApiEndpoints.changePinUrl(baseUrl, profileId),
                mapOf("new_pin" to newPin), RenameProfileCallback(onComplete)
            )
        }
        return Unit
    }
}

/** Deletes cloud profile profileId, then local row [localProfileId]. */
class DeleteCloudProfileFunction(
    private val request: PMediaMCloudLoginRequest,
    private val baseUrl: String,
    private val localProfileId: Long
) : (String) -> Unit? {
    override fun invoke(profileId: String): Unit? {
        val repository = request.pSMediaManagementCloudApiRepository
        val callback = object : MediaMLoginCallback(request) {
            override fun onSdkResponse(response: Any?) {
                request.deleteLocalUserProfile(profileId, localProfileId, ResponseMessageParser.messageOf(response))
            }
        }
        repository.scope.launch { collectAndForwardFlow(repository, ApiEndpoints.deleteProfileUrl(baseUrl, profileId), callback) }
        return Unit
    }
}
