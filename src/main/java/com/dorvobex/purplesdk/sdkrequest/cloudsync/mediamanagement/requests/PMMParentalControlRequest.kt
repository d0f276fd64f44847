package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ApiRepository
import app.connection.UserDataFavouriteUpdater
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders.PMMParentalControlRequestBuilder
import config.CodeModeConfigurations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Category locks and hides of the active profile: kept on this device, and in the media cloud
 * when cloud sync is on. Each builder's execute() makes a fresh instance, so the listeners belong
 * to that one call.
 */
class PMMParentalControlRequest : KoinComponent {
    /** Database writes run here, off the main thread; listeners are called back on main. */
    internal val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val psDatabase: PSDatabase by inject()
    internal val psData: CodeModeConfigurations by inject()
    internal val pSMediaManagementCloudApiRepository: ApiRepository by lazy(ParentalControlRepositoryResolver(this))

    @JvmField
    var hSuccessListener: ((Int, Any?) -> Unit)? = null

    @JvmField
    var hErrorListener: ((PSCloudError) -> Unit)? = null

    private val baseUrl: String get() = PurpleSDK.getUserMediaDataBaseUrl()

    /** Runs one of the main-thread notifier blocks of this package. */
    @Suppress("UNCHECKED_CAST")
    internal fun onMain(notifier: Function2<*, *, *>) =
        dbScope.launch { launchOnMain(notifier as suspend CoroutineScope.() -> Unit) }

    internal fun sendError(t: Throwable) =
        dbScope.launch { launchOnMain { hErrorListener?.invoke(PSCloudError(t, 1, t.message)) } }

    /** With cloud sync off or no active profile nothing is fetched, and the listener gets (200, ""). */
    private fun fetchAllParentalControlFromCloudMediaM() {
        val profileId = psData.activeProfile?.profileId
        if (PurpleSDK.isCloudSyncOn() && profileId != null) {
            FetchParentalControlLambda(this, baseUrl).invoke(profileId)
        } else {
            onMain(ParentalControlSuccessNotifierB(this, null))
        }
    }

    /** The cloud id of the control is the one stored with the category's local row, if any. */
    private fun updateParentalControlToCloudMediaM(builder: UpdateParentalControlToCloudMediaMBuilder) {
        val model = builder.updateParentalControl
        dbScope.launch {
            val profile = psData.activeProfile
            val controlId = psDatabase.userDataDao().queryUserData(
                psData.connectionInfoModel.uid, profile?.uid ?: 0L, profile?.profileId,
                model.content_id, model.content_type.type
            )?.controlId
            builder.controlId = controlId
            ParentalControlUpdateLambda(this@PMMParentalControlRequest, builder).invoke(baseUrl, model, controlId.orEmpty())
        }
    }

    companion object {
        /** Keeps the builder's lock and hide on the category's local row, then reports (200, ""). */
        fun updateLocal(request: PMMParentalControlRequest, builder: UpdateParentalControlToCloudMediaMBuilder) {
            val model = builder.updateParentalControl
            val profile = request.psData.activeProfile
            val connection = request.psData.connectionInfoModel
            val row = UserDataManageModel(
                contentId = model.content_id, contentType = model.content_type.type, contentUrl = model.content_url,
                categoryId = model.content_id, categoryTitle = model.category_name, controlId = builder.controlId,
                profileId = profile?.profileId, localProfileId = profile?.uid ?: 0L, playlistId = connection.playlistId,
                connectionId = connection.uid, lock = model.lock ?: false, hide = model.hide ?: false
            )
            request.dbScope.launch {
                UserDataFavouriteUpdater.updateCategoryFields(request.psDatabase.userDataDao(), row)
                request.onMain(ParentalControlSuccessNotifierC(request, null))
            }
        }
    }

    class FetchAllParentalControlFromCloudMediaMBuilder : PMMParentalControlRequestBuilder {
        private var hSuccessListener: ((Int, Any?) -> Unit)? = null
        private var hErrorListener: ((PSCloudError) -> Unit)? = null

        override fun onSuccessResponse(success: (Int, Any?) -> Unit) = apply { hSuccessListener = success }

        override fun onErrorResponse(error: (PSCloudError) -> Unit) = apply { hErrorListener = error }

        fun execute() {
            val request = PMMParentalControlRequest()
            request.hSuccessListener = hSuccessListener
            request.hErrorListener = hErrorListener
            request.fetchAllParentalControlFromCloudMediaM()
        }
    }

    inner class UpdateParentalControlToCloudMediaMBuilder : PMMParentalControlRequestBuilder {
        internal var updateParentalControl = UpdateParentalControl()

        /** The control's cloud id: the stored one, then the one the cloud answers with. */
        internal var controlId: String? = null

        override fun onSuccessResponse(success: (Int, Any?) -> Unit) = apply { hSuccessListener = success }

        override fun onErrorResponse(error: (PSCloudError) -> Unit) = apply { hErrorListener = error }

        fun setRequiredParams(updateParentalControl: UpdateParentalControl) = apply {
            this.updateParentalControl = updateParentalControl
        }

        fun execute() = updateParentalControlToCloudMediaM(this)
    }
}
