/*
 * Builds the device and plan calls of the user cloud. Each execute makes a fresh PUDeviceRequest
 * and copies the builder's listeners into it through Builder.request. It then checks cloudSyncOn,
 * which sends error 34 and stops the call when sync is off, and starts the call at baseUrl, which
 * is read from PurpleSDK at that moment. The three list builders go through fetchList and report
 * the whole reply. Add, delete and activate each hand the request and their parameters to a call
 * object of their own.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import app.api.FlowJob
import app.api.ObserveSdkCallCoroutine
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/** The devices of the user-cloud account and the plans they can be activated with. */
class PUDeviceRequest : CloudUserRequest() {
    /**
     * Koin's inject is lazy, so the repository is looked up only when a call first reads it.
     */
    override val psCloudApiRepository: AuthRepository by inject()

    /** The reply of [url] is the payload of (200, reply). */
    private fun fetchList(url: String, plans: Boolean) {
        // Returns before any network work; cloudSyncOn has already sent error 34 to the error
        // listener.
        if (!cloudSyncOn()) return
        val repository = psCloudApiRepository
        // wholeReply = true makes the success payload the raw reply rather than its parsed
        // message.
        val callback = CloudUserCallback(this, wholeReply = true)
        // This runs on the repository's scope; only the listener calls move to the main thread,
        // through sendSuccess and sendError.
        repository.scope.launch {
            // Plan and subscription-plan lists go through ObserveSdkCallCoroutine, and the device
            // list goes through FlowJob, with the same callback.
            if (plans) ObserveSdkCallCoroutine(repository, url, callback).invoke() else FlowJob(repository, url, callback)
        }
    }

    /**
     * execute copies the listeners into a new request, then runs fetchList on it inside run.
     */
    class FetchPlanListCloudBuilder : Builder<FetchPlanListCloudBuilder>() {
        fun execute() = request(PUDeviceRequest()).run { fetchList(ApiEndpoints.getPlanUrl(baseUrl), plans = true) }
    }

    class FetchSubscriptionPlanListCloudBuilder : Builder<FetchSubscriptionPlanListCloudBuilder>() {
        fun execute() = request(PUDeviceRequest()).run { fetchList(ApiEndpoints.getSubscriptionPlanUrl(baseUrl), plans = true) }
    }

    class FetchDevicesListCUserBuilder : Builder<FetchDevicesListCUserBuilder>() {
        fun execute() = request(PUDeviceRequest()).run { fetchList(ApiEndpoints.getDeviceUrl(baseUrl), plans = false) }
    }

    class AddDeviceCUserBuilder : Builder<AddDeviceCUserBuilder>() {
        /**
         * This starts as a default AddDeviceModel, so an execute without setRequiredParams sends
         * that default.
         */
        private var addDeviceModel = AddDeviceModel()

        fun setRequiredParams(addDeviceModel: AddDeviceModel) = apply { this.addDeviceModel = addDeviceModel }

        fun execute() {
            // Each execute gets its own request, so the listeners are copied at this point;
            // listeners set later are not seen.
            val request = request(PUDeviceRequest())
            if (request.cloudSyncOn()) AddDeviceCloudRequest(request).invoke(request.baseUrl, addDeviceModel)
        }
    }

    class DeleteDeviceCUserBuilder : Builder<DeleteDeviceCUserBuilder>() {
        /**
         * This stays empty until setRequiredParams is called; execute passes it on unchecked.
         */
        private var deviceId = ""

        fun setRequiredParams(deviceId: String) = apply { this.deviceId = deviceId }

        fun execute() {
            val request = request(PUDeviceRequest())
            if (request.cloudSyncOn()) DeleteDeviceCloudAction(request).invoke(request.baseUrl, deviceId)
        }
    }

    class ActivateDeviceCUserBuilder : Builder<ActivateDeviceCUserBuilder>() {
        private var deviceId = ""
        /**
         * This is sent together with deviceId to ActivateDeviceCloudRequest.
         */
        private var planId = ""

        fun setRequiredParams(deviceId: String, planId: String) = apply {
            this.deviceId = deviceId
            this.planId = planId
        }

        fun execute() {
            val request = request(PUDeviceRequest())
            if (request.cloudSyncOn()) ActivateDeviceCloudRequest(request).invoke(request.baseUrl, deviceId, planId)
        }
    }
}
