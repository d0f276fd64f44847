/*
 * Runs the media-cloud account and profile calls: a builder collects fields and listeners, and its
 * execute() copies those listeners onto a new request, which then either calls the cloud
 * repository or writes the local profile table. Cloud calls run in the repository's scope and hand
 * their results to callback and helper objects. Database writes run on the request's own dbScope.
 * The send helpers here pass results to the listeners on the main thread, as (code, payload) or a
 * PSCloudError with a numeric code. Login, register, profile list, profile lookup and access check
 * the cloud-sync flag first and stop after reporting 34; image and rename edits write locally
 * instead.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ApiRepository
import app.api.AvatarListFetcher
import app.api.CacheClearFlow
import app.api.ProfilesFetcher
import app.api.RepositoryFlowJob
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PMediaDataLoginCModel
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders.PMediaMLoginRequestBuilder
import config.CodeModeConfigurations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mapper.ProfileMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Media-cloud account and profiles. Each builder's execute() makes a fresh instance, so the
 * listeners belong to that one call. A cloud call made while cloud sync is off reports code 34;
 * the profile changes that have a local form (create, rename, pins, image, delete) are then made
 * on this device only.
 */
class PMediaMCloudLoginRequest : KoinComponent {
    /**
     * Injected on first access, so a request that never touches the database never resolves it.
     */
    internal val psDatabase: PSDatabase by inject()
    internal val psData: CodeModeConfigurations by inject()
    /**
     * Resolved lazily on first use; the cloud calls below read it into a local before launching,
     * so each call uses one repository instance.
     */
    internal val pSMediaManagementCloudApiRepository: ApiRepository by lazy(KoinRepositoryProvider(this))

    /** Database writes run here, off the main thread; listeners are called back on main. */
    internal val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Copied from the builder in request(); while it is null, success results are dropped without
     * error.
     */
    @JvmField
    var hSuccessListener: ((Int, Any?) -> Unit)? = null

    /**
     * Copied from the builder in request(); while it is null, failures, including the code 34 from
     * cloudSyncOn, are dropped.
     */
    @JvmField
    var hErrorListener: ((PSCloudError) -> Unit)? = null

    /**
     * A getter, not a stored value, so each call reads the current base URL; a change between two
     * calls is picked up by the second.
     */
    private val baseUrl: String get() = PurpleSDK.getUserMediaDataBaseUrl()

    /** Runs one of the main-thread notifier blocks of this package. */
    @Suppress("UNCHECKED_CAST")
    internal fun onMain(notifier: Function2<*, *, *>) =
        dbScope.launch { launchOnMain(notifier as suspend CoroutineScope.() -> Unit) }

    /**
     * The listener is not invoked on the caller's thread: it runs after a hop through dbScope and
     * then to main, so sendSuccess returns before the listener runs.
     */
    internal fun sendSuccess(type: Int, response: Any?) =
        dbScope.launch { launchOnMain { hSuccessListener?.invoke(type, response) } }

    /** A message the server gave is code 27, any other failure code 1. */
    internal fun sendError(t: Throwable, code: Int = if (t is CustomException) 27 else 1) =
        dbScope.launch { launchOnMain { hErrorListener?.invoke(PSCloudError(t, code, t.message)) } }

    /** Reports code 34 and returns false while cloud sync is off. */
    private fun cloudSyncOn(): Boolean {
        // The error is only queued here; the caller gets false at once, and the listener sees code
        // 34 later on main.
        if (!PurpleSDK.isCloudSyncOn()) {
            sendError(IllegalStateException("cloud sync is not activated"), 34)
        }
        // Reads the flag again rather than reusing the first result.
        return PurpleSDK.isCloudSyncOn()
    }

    /**
     * Returns nothing to the caller; the outcome arrives only through the listeners, via
     * LoginMediaMUserCallback.
     */
    private fun loginMediaMUser(userName: String, password: String) {
        if (!cloudSyncOn()) return
        // The credentials are saved before the network call, so they stay stored even when the
        // login then fails.
        PSPrefs.savePurpleMediaDataLoginCModel(PMediaDataLoginCModel(userName, password))
        val repository = pSMediaManagementCloudApiRepository
        // Form fields of the login call; the same two values that were just saved.
        val params = mapOf("username" to userName, "password" to password)
        // Launched in the repository's scope, not dbScope, so the network work does not belong to
        // this request's scope.
        repository.scope.launch {
            CacheClearFlow(repository, ApiEndpoints.loginUrl(baseUrl), params, LoginMediaMUserCallback(this@PMediaMCloudLoginRequest))
        }
    }

    private fun registerMediaMUser(userName: String, password: String) {
        if (!cloudSyncOn()) return
        // As with login, the credentials are stored before registration is attempted.
        PSPrefs.savePurpleMediaDataLoginCModel(PMediaDataLoginCModel(userName, password))
        RegisterMediaUserLambda(this).invoke(baseUrl, userName, password)
    }

    private fun getAllProfilesMediaMUser() {
        if (!cloudSyncOn()) return
        val repository = pSMediaManagementCloudApiRepository
        // One callback handles both flow errors and a missing body, so every failure path of this
        // call ends in onSdkError.
        val callback = GetAllProfilesCallback(this)
        repository.scope.launch {
            // The fetch runs on IO; catch sits before collect, so it handles upstream errors only,
            // not errors thrown inside collect.
            flow(ProfilesFetcher(repository, ApiEndpoints.profilesListUrl(baseUrl)))
                .flowOn(Dispatchers.IO)
                .catch { callback.onSdkError(it) }
                .collect { response ->
                    val groups = response.body() ?: return@collect callback.onSdkError(IllegalStateException("Null response from API"))
                    // The body groups profiles in lists under keys; flattening joins them in map
                    // order. For example, {a: [p1, p2], b: [p3]} becomes [p1, p2, p3], and each
                    // element is mapped.
                    callback.onSdkResponse(groups.values.flatten().map(ProfileMapper::map))
                }
        }
    }

    /**
     * Unlike the other cloud reads, this does not check the sync flag, so it runs whether cloud
     * sync is on or off.
     */
    private fun getAllAvatar(url: String) {
        val repository = pSMediaManagementCloudApiRepository
        repository.scope.launch {
            AvatarListFetcher(repository, url).fetch()
                .flowOn(Dispatchers.IO)
                .catch { sendError(it) }
                .collect { response ->
                    val avatars = response.body()
                    // A present body goes to the success listener as-is, with code 200.
                    if (avatars != null) {
                        launchOnMain { hSuccessListener?.invoke(200, avatars) }
                    } else {
                        // A missing body is reported with code 1, not the 27 used for server
                        // messages.
                        sendError(IllegalStateException("Null response from API"), 1)
                    }
                }
        }
    }

    /** Deletes the local profile row [localProfileId], then reports (200, [message]). */
    fun deleteLocalUserProfile(profileId: String?, localProfileId: Long, message: String) {
        // Only localProfileId selects the row; the cloud id argument plays no part here.
        dbScope.launch {
            psDatabase.write("DELETE FROM UserProfileModel WHERE uid = ?", localProfileId)
            // Queued after the delete, so the listener sees the row already gone.
            onMain(LoginMessageSuccessNotifier(this@PMediaMCloudLoginRequest, message, null))
        }
    }

    /** Stores the new image of the local profile row [userProfileId], then reports (200, [message]). */
    fun changeProfileImageLocalUserProfile(profileImage: String, profileId: String?, userProfileId: Long, message: String) {
        dbScope.launch {
            // Updates by local row id; when no row has that uid, nothing changes, and the success
            // is still reported.
            psDatabase.write("UPDATE UserProfileModel SET profileImage = ? WHERE uid = ?", profileImage, userProfileId)
            onMain(LoginMessageSuccessNotifier(this@PMediaMCloudLoginRequest, message, null))
        }
    }

    /**
     * The cloud is used only when sync is on and the profile has a cloud id. The local write is
     * wrapped in the callback, so it runs after the server replies.
     */
    private fun changeProfileImageMediaMUser(builder: MediaMUserBuilder<*>) {
        // A null image is stored and sent as an empty string.
        val image = builder.profileImage.orEmpty()
        val local = ChangeProfileImageLambda(this, image, builder, builder.userProfileId)
        val profileId = builder.profileId
        if (PurpleSDK.isCloudSyncOn() && profileId != null) {
            val repository = pSMediaManagementCloudApiRepository
            repository.scope.launch {
                RepositoryFlowJob(
                    this, repository, ApiEndpoints.changeProfileImageUrl(baseUrl, profileId),
                    mapOf("profile_image" to image), RenameProfileCallback(local)
                )
            }
        } else {
            // The local-only path reports an empty message, because there is no server reply.
            local.invoke("")
        }
    }

    /**
     * Same split as the image change: a cloud rename with a local update after the reply, or a
     * local save only.
     */
    private fun renameProfileMediaMUser(builder: MediaMUserBuilder<*>) {
        val name = builder.profileName.orEmpty()
        val profileId = builder.profileId
        if (PurpleSDK.isCloudSyncOn() && profileId != null) {
            // The server's message is passed on to the local update, so the listener receives it.
            RenameProfileCall(name, this, baseUrl) { message ->
                dbScope.launch { UpdateLocalProfileCoroutine(this@PMediaMCloudLoginRequest, profileId, name, builder.userProfileId, message).run() }
            }.invoke(profileId)
        } else {
            // A null cloud id becomes an empty string in the saved profile, and the reported
            // message is empty.
            dbScope.launch { SaveLocalLoginProfileCoroutine(this@PMediaMCloudLoginRequest, profileId.orEmpty(), name, builder.userProfileId, "").run() }
        }
    }

    companion object {
        /** A new local profile from the create-profile fields, saved and reported as (200, model). */
        fun fillLocalUserProfileInfo(builder: MediaMUserBuilder<*>, request: PMediaMCloudLoginRequest) {
            // Built only from the create-profile fields; the row id is left to the model's
            // default.
            val model = UserProfileModel(
                profileName = builder.profileName, pin = builder.pin, parentalPin = builder.parentalPin,
                profileImage = builder.profileImage, playlistId = builder.playlistId, deviceId = builder.deviceId
            )
            // Saved on the request's dbScope, so the caller returns before the row exists.
            request.dbScope.launch { saveProfileCoroutine(request, model) }
        }
    }

    /**
     * The fields of the profile calls; each builder sets the ones its call reads. [profileId] is
     * the profile's cloud id, [userProfileId] its local row id.
     */
    abstract class MediaMUserBuilder<B : MediaMUserBuilder<B>> : PMediaMLoginRequestBuilder {
        /**
         * Private to the builder; a request gets them only through request().
         */
        private var hSuccessListener: ((Int, Any?) -> Unit)? = null
        private var hErrorListener: ((PSCloudError) -> Unit)? = null
        internal var userName: String = ""
        internal var password: String = ""
        internal var profileId: String? = null
        /**
         * 0 until a setter supplies a local row id; builders that never set it pass 0 on.
         */
        internal var userProfileId: Long = 0
        internal var profileName: String? = null
        internal var pin: String? = null
        internal var parentalPin: String? = null
        internal var profileImage: String? = null
        internal var playlistId: String? = null
        internal var deviceId: String? = null

        @Suppress("UNCHECKED_CAST")
        override fun onSuccessResponse(success: (Int, Any?) -> Unit): B = apply { hSuccessListener = success } as B

        @Suppress("UNCHECKED_CAST")
        override fun onErrorResponse(error: (PSCloudError) -> Unit): B = apply { hErrorListener = error } as B

        /** A request that reports to this builder's listeners, as they are now. */
        internal fun request() = PMediaMCloudLoginRequest().also {
            // Copied when request() runs, so a listener set after execute() has no effect on that
            // call.
            it.hSuccessListener = hSuccessListener
            it.hErrorListener = hErrorListener
        }
    }

    class LoginMediaMUserBuilder : MediaMUserBuilder<LoginMediaMUserBuilder>() {
        fun setUserName(userName: String) = apply { this.userName = userName }
        fun setPassword(password: String) = apply { this.password = password }
        /**
         * Each execute() call creates a new request, so two calls on one builder do not share
         * scope or listeners.
         */
        fun execute() = request().loginMediaMUser(userName, password)
    }

    class RegisterMediaMUserBuilder : MediaMUserBuilder<RegisterMediaMUserBuilder>() {
        fun setUserName(userName: String) = apply { this.userName = userName }
        fun setPassword(password: String) = apply { this.password = password }
        fun execute() = request().registerMediaMUser(userName, password)
    }

    class GetAllProfilesMediaMUserBuilder : MediaMUserBuilder<GetAllProfilesMediaMUserBuilder>() {
        fun execute() = request().getAllProfilesMediaMUser()
    }

    class GetProfileByProfileIdMediaMUserBuilder : MediaMUserBuilder<GetProfileByProfileIdMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String) = apply { this.profileId = profileId }
        fun execute() {
            val request = request()
            // A profile id that was never set is sent as an empty string.
            if (request.cloudSyncOn()) GetProfileByIdCall(request).invoke(request.baseUrl, profileId.orEmpty())
        }
    }

    class GetAllAvatarBuilder(private val url: String) : MediaMUserBuilder<GetAllAvatarBuilder>() {
        /**
         * The URL comes from the constructor, not from baseUrl.
         */
        fun execute() = request().getAllAvatar(url)
    }

    class AccessProfileMediaMUserBuilder : MediaMUserBuilder<AccessProfileMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, pin: String?) = apply {
            this.profileId = profileId
            this.pin = pin
        }

        fun execute() {
            val request = request()
            // Gated by cloud sync; with sync off, the only result is the code-34 error.
            if (request.cloudSyncOn()) AccessProfileLambda(request, this).invoke(request.baseUrl, profileId.orEmpty())
        }
    }

    class CreateProfileMediaMUserBuilder : MediaMUserBuilder<CreateProfileMediaMUserBuilder>() {
        fun setRequiredParams(
            profileName: String, pin: String?, parentalPin: String?, profileImage: String?,
            playlistId: String?, deviceId: String?
        ) = apply {
            this.profileName = profileName
            this.pin = pin
            this.parentalPin = parentalPin
            this.profileImage = profileImage
            this.playlistId = playlistId
            this.deviceId = deviceId
        }

        fun execute() {
            val request = request()
            // No cloud-sync check here; CreateProfileLimitCheck runs on dbScope with a null name
            // passed as "".
            request.dbScope.launch { CreateProfileLimitCheck(request, this@CreateProfileMediaMUserBuilder).invoke(request.baseUrl, profileName.orEmpty()) }
        }
    }

    class CreateDefaultProfileMediaMUserBuilder : MediaMUserBuilder<CreateDefaultProfileMediaMUserBuilder>() {
        fun setRequiredParams(playlistId: String, deviceId: String?) = apply {
            this.playlistId = playlistId
            this.deviceId = deviceId
            // The name is fixed by the setter; there is no way to pass a different one here.
            this.profileName = "Default"
        }

        fun execute() {
            val request = request()
            // A playlist id that was never set reaches the action as an empty string.
            request.dbScope.launch { CreateDefaultProfileAction(request, this@CreateDefaultProfileMediaMUserBuilder).invoke(request.baseUrl, playlistId.orEmpty()) }
        }
    }

    class RenameProfileMediaMUserBuilder : MediaMUserBuilder<RenameProfileMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, userProfileId: Long, profileName: String) = apply {
            this.profileId = profileId
            this.userProfileId = userProfileId
            this.profileName = profileName
        }

        /**
         * Whether the cloud is used is decided in renameProfileMediaMUser, not here.
         */
        fun execute() = request().renameProfileMediaMUser(this)
    }

    class DeleteProfileMediaMUserBuilder : MediaMUserBuilder<DeleteProfileMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, userProfileId: Long) = apply {
            this.profileId = profileId
            this.userProfileId = userProfileId
        }

        fun execute() {
            val request = request()
            // Only the base URL and local row id are passed; the action reads the cloud id from
            // this builder.
            DeleteLocalProfileLambda(request, this).invoke(request.baseUrl, userProfileId)
        }
    }

    class ChangeProfilePinMediaMUserBuilder : MediaMUserBuilder<ChangeProfilePinMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, userProfileId: Long, newPin: String) = apply {
            this.profileId = profileId
            this.userProfileId = userProfileId
            this.pin = newPin
        }

        fun execute() {
            val request = request()
            // A pin that was never set is passed as an empty string.
            ChangePinAction(request, this).invoke(request.baseUrl, userProfileId, pin.orEmpty())
        }
    }

    class ChangeProfileParentalPinMediaMUserBuilder : MediaMUserBuilder<ChangeProfileParentalPinMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, userProfileId: Long, newParentalPin: String) = apply {
            this.profileId = profileId
            this.userProfileId = userProfileId
            this.parentalPin = newParentalPin
        }

        fun execute() {
            val request = request()
            // A parental pin that was never set is passed as an empty string.
            ChangeParentalPinLambda(request, this).invoke(request.baseUrl, userProfileId, parentalPin.orEmpty())
        }
    }

    class ChangeProfileImageMediaMUserBuilder : MediaMUserBuilder<ChangeProfileImageMediaMUserBuilder>() {
        fun setRequiredParams(profileId: String?, userProfileId: Long, profileImage: String) = apply {
            this.profileId = profileId
            this.userProfileId = userProfileId
            this.profileImage = profileImage
        }

        /**
         * The image is sent to the cloud or stored locally, as changeProfileImageMediaMUser
         * decides.
         */
        fun execute() = request().changeProfileImageMediaMUser(this)
    }
}
