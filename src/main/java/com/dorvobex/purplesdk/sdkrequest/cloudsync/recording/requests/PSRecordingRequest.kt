/*
 * Accepts recording cloud-sync requests through small builder classes, checks them and hands them
 * to worker objects, then returns results through callbacks. Each builder stores its inputs and
 * two callbacks. Its execute creates a new PSRecordingRequest, copies the callbacks onto it and
 * calls one private dispatch method. That method sends an error if recording is off or a required
 * field is missing. Otherwise it passes this instance to a worker. The listener classes given this
 * instance later call fetchMsgFromResponse, sendSuccessResponse or sendErrorResponse on it.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import model.RecordingRequestData
import app.api.ApiClient
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import com.dorvobex.purplesdk.sdknums.PSRecordingStatus
import com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.builders.PRecordingRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import parser.ResponseMessageParser
import app.api2.letIfNotNull

class PSRecordingRequest : KoinComponent {
    /**
     * Resolved from Koin on first access, so the lookup happens only when something reads this
     * property.
     */
    internal val psRecordingApiRepository: ApiClient by lazy { get() }
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. The scope is used here
     * only to call the suspending sendErrorResponse from the non-suspending dispatch methods.
     */
    private val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Filled in by a builder's execute before dispatch. While it is null, every error is dropped
     * without notice, because sendErrorResponse invokes it with ?.
     */
    internal var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
    /**
     * Private, but still assigned by the nested builders, which Kotlin allows. A null value makes
     * sendSuccessResponse do nothing.
     */
    private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? = null

    /**
     * Sent with code 33 by every dispatch method when PurpleSDK.isRecordingOn() is false, before
     * any input is checked.
     */
    internal val recordingNotActivatedPsError = PSCloudError(
        IllegalStateException("Recording cloud sync is not activated"),
        33,
        "Recording cloud sync is not activated"
    )

    /**
     * Sent with code 6 when the field a dispatch method needs is null.
     */
    internal val insufficientDataPsError = PSCloudError(
        IllegalStateException("Do not forget to pass required credential"),
        6,
        "Do not forget to pass required credential"
    )

    /**
     * A null recordingScheduleReq makes let return null, which triggers the insufficient-data
     * error. Otherwise the creator is invoked with the request.
     */
    private fun createScheduleRecording(req: RecordingRequestData) {
        if (PurpleSDK.isRecordingOn()) {
            if (req.recordingScheduleReq?.let {
                    ScheduleRecordingCreator(this).invoke(
                        it
                    )
                } == null) {
                dbScope.launch { sendErrorResponse(insufficientDataPsError) }
            }
        } else {
            dbScope.launch { sendErrorResponse(recordingNotActivatedPsError) }
        }
    }

    private fun fetchScheduledRecordingProgram(req: RecordingRequestData) {
        if (PurpleSDK.isRecordingOn()) {
            // Runs only when page, limit and status are all present
            letIfNotNull(req.page, req.limit, req.status) { page, limit, status ->
                ScheduledProgramFetcher(
                    this
                ).invoke(
                    page, limit, status
                )
            }
                ?: dbScope.launch { sendErrorResponse(insufficientDataPsError) }
        } else {
            dbScope.launch { sendErrorResponse(recordingNotActivatedPsError) }
        }
    }

    private fun cancelScheduleRecording(req: RecordingRequestData) {
        if (PurpleSDK.isRecordingOn()) {
            // With a non-null recordingId the canceller runs. A null id falls to the elvis branch
            // and reports insufficient data; deleteScheduledRecordingProgram follows the same
            // pattern.
            req.recordingId?.let { ScheduleRecordingCanceller(this).invoke(it) }
                ?: dbScope.launch { sendErrorResponse(insufficientDataPsError) }
        } else {
            dbScope.launch { sendErrorResponse(recordingNotActivatedPsError) }
        }
    }

    private fun deleteScheduledRecordingProgram(req: RecordingRequestData) {
        if (PurpleSDK.isRecordingOn()) {
            req.recordingId?.let { ScheduledRecordingDeleter(this).invoke(it) }
                ?: dbScope.launch { sendErrorResponse(insufficientDataPsError) }
        } else {
            dbScope.launch { sendErrorResponse(recordingNotActivatedPsError) }
        }
    }

    private fun verifyReceipt(req: RecordingRequestData) {
        if (PurpleSDK.isRecordingOn()) {
            // Only the presence of verifyReceiptReq is checked here; its fields are not inspected
            // before ReceiptVerifier receives it.
            req.verifyReceiptReq?.let {
                ReceiptVerifier(this).invoke(
                    it
                )
            }
                ?: dbScope.launch { sendErrorResponse(insufficientDataPsError) }
        } else {
            dbScope.launch { sendErrorResponse(recordingNotActivatedPsError) }
        }
    }

     /**
      * Builder for creating a schedule. setRecordingRequest is optional, so executing without it
      * ends in the insufficient-data error when recording is on.
      */
     class CreateScheduleRecording : PRecordingRequestBuilder {
        private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? = null
        private var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
        private var recordingScReq: RecordingScheduleReq? = null

        fun setRecordingRequest(recordingScheduleReq: RecordingScheduleReq) = apply {
            recordingScReq = recordingScheduleReq
        }


        override fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit) =
            apply {
                hSuccessListener = listener
            }


        override fun onErrorResponse(listener: (psError: PSCloudError) -> Unit) = apply {
            hErrorListener = listener
        }

        /**
         * Callbacks are copied at this moment, so onSuccessResponse and onErrorResponse must be
         * called before execute. Each call builds a fresh PSRecordingRequest, so repeated calls
         * run independent requests.
         */
        fun execute() {
            val recordingRqData = RecordingRequestData()
            recordingRqData.recordingScheduleReq = recordingScReq
            val psRecordingRequest = PSRecordingRequest()
            psRecordingRequest.hSuccessListener = hSuccessListener
            psRecordingRequest.hErrorListener = hErrorListener
            psRecordingRequest.createScheduleRecording(recordingRqData)
        }
    }

     /**
      * Page, limit and status are constructor arguments and are always set on the request data.
      * The status enum is stored as its statusValue string.
      */
     class FetchScheduledRecording(
        private var hPage: Int,
        private var hLimit: Int,
        psRecordingStatus: PSRecordingStatus
    ) : PRecordingRequestBuilder {
        private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? =
            null
        private var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
        private var hStatus: String = psRecordingStatus.statusValue

        fun execute() {
            val recordingRqData = RecordingRequestData()
            recordingRqData.page = hPage
            recordingRqData.limit = hLimit
            recordingRqData.status = hStatus
            val psRecordingRequest = PSRecordingRequest()
            psRecordingRequest.hSuccessListener = hSuccessListener
            psRecordingRequest.hErrorListener = hErrorListener
            psRecordingRequest.fetchScheduledRecordingProgram(recordingRqData)
        }


        override fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit) =
            apply {
                hSuccessListener = listener
            }


        override fun onErrorResponse(listener: (psError: PSCloudError) -> Unit) = apply {
            hErrorListener = listener
        }
    }

     /**
      * Cancel builder. Only a null id is rejected later, so any string, blank included, reaches
      * the canceller.
      */
     class CancelScheduleRecording(val recordingId: String) :
        PRecordingRequestBuilder {
        private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? = null
        private var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
        fun execute() {
            val recordingRqData = RecordingRequestData()
            recordingRqData.recordingId = recordingId
            val psRecordingRequest = PSRecordingRequest()
            psRecordingRequest.hSuccessListener = hSuccessListener
            psRecordingRequest.hErrorListener = hErrorListener
            psRecordingRequest.cancelScheduleRecording(recordingRqData)
        }


        override fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit) =
            apply {
                hSuccessListener = listener
            }


        override fun onErrorResponse(listener: (psError: PSCloudError) -> Unit) = apply {
            hErrorListener = listener
        }
    }

     /**
      * Delete builder. The id is copied into hRecordingId at construction and sent as recordingId
      * on every execute.
      */
     class DeleteScheduledRecording(recordingId: String) : PRecordingRequestBuilder {
        private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? = null
        private var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
        private var hRecordingId: String = recordingId

        fun execute() {
            val recordingRqData = RecordingRequestData()
            recordingRqData.recordingId = hRecordingId
            val psRecordingRequest = PSRecordingRequest()
            psRecordingRequest.hSuccessListener = hSuccessListener
            psRecordingRequest.hErrorListener = hErrorListener
            psRecordingRequest.deleteScheduledRecordingProgram(recordingRqData)
        }


        override fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit) =
            apply {
                hSuccessListener = listener
            }


        override fun onErrorResponse(listener: (psError: PSCloudError) -> Unit) = apply {
            hErrorListener = listener
        }
    }

     /**
      * Wraps a prepared VerifyReceiptReq. execute routes it through verifyReceipt, whose listener
      * passes String responses through unchanged.
      */
     class VerifyRecordingReceipt(val verifyReceiptReq: VerifyReceiptReq) :
        PRecordingRequestBuilder {
        private var hSuccessListener: ((serviceType: Int, responseObj: Any?) -> Unit)? = null
        private var hErrorListener: ((psError: PSCloudError) -> Unit)? = null
        fun execute() {
            val recordingRqData = RecordingRequestData()
            recordingRqData.verifyReceiptReq = verifyReceiptReq
            val psRecordingRequest = PSRecordingRequest()
            psRecordingRequest.hSuccessListener = hSuccessListener
            psRecordingRequest.hErrorListener = hErrorListener
            psRecordingRequest.verifyReceipt(recordingRqData)
        }


        override fun onSuccessResponse(listener: (serviceType: Int, responseObj: Any?) -> Unit) =
            apply {
                hSuccessListener = listener
            }


        override fun onErrorResponse(listener: (psError: PSCloudError) -> Unit) = apply {
            hErrorListener = listener
        }
    }

    /**
     * serviceType is the same constant for all five operations; only the payload differs, either a
     * message String or a GetRecordingResponse. Both senders hand the callback to launchOnMain,
     * which decides where it runs.
     */
    internal suspend fun sendSuccessResponse(responseObj: Any?) {
        launchOnMain {
            hSuccessListener?.invoke(ApiServiceType.RESPONSE_TYPE_RECORDING_SERVICE, responseObj)
        }
    }

    internal suspend fun sendErrorResponse(psError: PSCloudError) {
        launchOnMain {
            hErrorListener?.invoke(psError)
        }
    }

    /**
     * Returns the parsed message only for String input. A non-String such as 42 gives "", a null
     * parser result gives "", and a parser exception is caught and gives its localized message or
     * "".
     */
    internal fun fetchMsgFromResponse(responseObj: Any?): String {
        try {
            return if (responseObj as? String != null) {
                ResponseMessageParser.parse(responseObj) ?: ""
            } else ""
        } catch (ex: Exception) {
            return ex.localizedMessage ?: ""
        }
    }

}
