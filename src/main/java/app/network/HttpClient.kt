/*
 * Declares the recording-cloud endpoints as Retrofit calls. Each method only builds a Call, and
 * the request is sent once the caller executes or enqueues it. Each reply arrives as a raw
 * ResponseBody for the caller to parse.
 */
package app.network

import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The recording cloud; paths are relative to the recording base URL (ServerApiHelper.baseUrl). */
interface HttpClient {
    @POST("schedule")
    fun scheduleRecording(@Body body: RecordingScheduleReq): Call<ResponseBody>

    @POST("verify-receipt")
    fun verifyReceipt(@Body body: VerifyReceiptReq): Call<ResponseBody>

    /**
     * Lists recordings one page at a time, filtered by the status query.
     */
    @GET("recordings")
    fun pagedRequest(@Query("page") page: Int, @Query("limit") limit: Int, @Query("status") status: String): Call<ResponseBody>

    @GET("recordings")
    fun search(@Query("search") query: String): Call<ResponseBody>

    /**
     * The id is put into the path (URL-encoded by Retrofit) to cancel that schedule. Removing it
     * uses a DELETE on the same schedule path.
     */
    @PUT("schedule/{id}/cancel")
    fun cancelSchedule(@Path("id") recordingId: String): Call<ResponseBody>

    @DELETE("schedule/{id}")
    fun removeSchedule(@Path("id") recordingId: String): Call<ResponseBody>
}
