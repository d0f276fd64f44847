/*
 * Tests the SDK's recording requests from a caller's side. Each test starts a fresh recording
 * cloud, initializes PurpleSDK against its URL, and drives requests through the builders' success
 * and error listeners. The reply helper turns whichever listener answers into one value, so a test
 * checks success strings, parsed lists and PSCloudError codes the same way. Schedules made earlier
 * in a test are seen by later listing, cancelling and deleting in that test, in the order they
 * were made.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.PSDKDownloadConfiguration
import com.dorvobex.purplesdk.sdkmodels.recording.GetRecordingResponse
import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import com.dorvobex.purplesdk.sdknums.PSRecordingStatus
import com.dorvobex.purplesdk.sdknums.PSRecordingStatus.COMPLETED
import com.dorvobex.purplesdk.sdknums.PSRecordingStatus.SCHEDULED
import com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.builders.PRecordingRequestBuilder
import com.google.gson.Gson
import listener.ErrorListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recordingcloud.RecordingCloud

/** The recording calls as a library caller makes them, after starting the SDK with recording on, against the recording stand-in. */
@RunWith(RobolectricTestRunner::class)
class PSRecordingRequestTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own cloud here, and stop()
     * ends it after the test.
     */
    private val cloud = RecordingCloud().start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * cloud.url sends the SDK's recording calls to this test's cloud; it runs before every test,
     * so each test begins with recording on.
     */
    @Before
    fun startWithRecording() = PurpleSDK.initialize(
        app, false, "en", false, false, "", "", true, cloud.url, false, "Player", PSDKDownloadConfiguration()
    )

    @After
    fun stop() = cloud.stop()

    /** What the call reports: its success's reply (tagged as a recording-service reply), or its error. */
    private fun <B : PRecordingRequestBuilder> reply(builder: B, execute: B.() -> Unit): Any = result { done ->
        builder.onSuccessResponse { type, reply -> assertEquals(200, type); done(reply!!) }.onErrorResponse(done)
        // Both listeners are attached before execute so the answer has somewhere to go. A success
        // whose type is not 200, or whose reply is null, fails inside the callback instead of
        // reaching done.
        builder.execute()
    }

    private fun schedule(programme: String) = reply(PSRecordingRequest.CreateScheduleRecording()
        .setRecordingRequest(RecordingScheduleReq("7", "Channel 7", programme, "http://tv/7.ts", "2030-01-01 20:00", "2030-01-01 21:00"))) { execute() }

    /**
     * A success is always cast to GetRecordingResponse, and its data must be non-null, or the test
     * throws.
     */
    private fun list(page: Int, limit: Int, status: PSRecordingStatus) =
        (reply(PSRecordingRequest.FetchScheduledRecording(page, limit, status)) { execute() } as GetRecordingResponse).data!!

    private fun names(page: Int, limit: Int, status: PSRecordingStatus) = list(page, limit, status).map { it.programName }

    @Test
    fun programmesAreScheduledAndListedByPageAndStatus() {
        assertEquals("Recording scheduled", schedule("Evening news"))
        schedule("Late film")
        assertEquals(listOf("Evening news", "Late film"), names(1, 10, SCHEDULED))
        // With limit 1, page 2 holds only the second schedule: pages are counted from 1, so (2 -
        // 1) * 1 = 1 entry is skipped.
        assertEquals(listOf("Late film"), names(2, 1, SCHEDULED))
        // The status filter leaves out SCHEDULED entries, so an empty list here shows the filter
        // is applied rather than ignored.
        assertEquals(emptyList<String>(), names(1, 10, COMPLETED))
    }

    @Test
    fun schedulesAreSearched() {
        listOf("Evening news", "Late film", "Morning News").forEach { schedule(it) }
        // The manager's search answers through an ErrorListener rather than a builder, and its
        // success is a JSON string, parsed with Gson below.
        val found = result { done ->
            PurpleSDK.getRecordingManager().search("news", object : ErrorListener {
                override suspend fun onSdkError(throwable: Throwable) = done(throwable)
                override suspend fun onSdkResponse(responseObj: Any?) = done(responseObj!!)
            })
        }
        // The match ignores case: "news" finds both "Evening news" and "Morning News", in
        // scheduling order, but not "Late film".
        assertEquals(listOf("Evening news", "Morning News"), Gson().fromJson(found as String, GetRecordingResponse::class.java).data!!.map { it.programName })
    }

    @Test
    fun oneScheduleIsCancelledAndOneDeleted() {
        listOf("Evening news", "Late film").forEach { schedule(it) }
        // This destructuring relies on listing order matching scheduling order, so news is the
        // first id and film the second.
        val (news, film) = list(1, 10, SCHEDULED).map { it.id!! }
        assertEquals("Recording cancelled", reply(PSRecordingRequest.CancelScheduleRecording(news)) { execute() })
        assertEquals(listOf("Late film"), names(1, 10, SCHEDULED))
        assertEquals("Recording deleted", reply(PSRecordingRequest.DeleteScheduledRecording(film)) { execute() })
        assertEquals(emptyList<String>(), names(1, 10, SCHEDULED))
        // The second delete of the same id is answered through the error listener, as PSCloudError
        // code 27.
        val unknown = reply(PSRecordingRequest.DeleteScheduledRecording(film)) { execute() } as PSCloudError
        assertEquals(27 to "Recording not found", unknown.errorCode to unknown.errorMsg)
    }

    @Test
    fun receiptVerificationReportsTheReceiptNotValid() {
        val error = reply(PSRecordingRequest.VerifyRecordingReceipt(VerifyReceiptReq("receipt-1", "recording.monthly", app.packageName))) { execute() } as PSCloudError
        assertEquals(27 to "Receipt not valid", error.errorCode to error.errorMsg)
    }

    @Test
    fun withoutInputScheduleAnswersInsufficientDataAndWithRecordingOffEveryCallAnswersRecordingOff() {
        // No setRecordingRequest call was made, so the request has no input and is refused with
        // code 6 while recording is on.
        assertEquals(6, (reply(PSRecordingRequest.CreateScheduleRecording()) { execute() } as PSCloudError).errorCode)
        // This starts the SDK again with recording off, replacing the setup's start.
        app.onCreate() // the app's own start, with recording off
        val calls = listOf(
            reply(PSRecordingRequest.CreateScheduleRecording()) { execute() },
            reply(PSRecordingRequest.FetchScheduledRecording(1, 10, SCHEDULED)) { execute() },
            reply(PSRecordingRequest.CancelScheduleRecording("1")) { execute() },
            reply(PSRecordingRequest.DeleteScheduledRecording("1")) { execute() },
            reply(PSRecordingRequest.VerifyRecordingReceipt(VerifyReceiptReq())) { execute() },
        )
        // The create call without input now gets 33 instead of 6, so the recording-off check comes
        // before the input check.
        assertEquals(List(5) { 33 }, calls.map { (it as PSCloudError).errorCode })
    }
}
