/*
 * Builds a cold flow that sends the receipt verification request once each time it is collected.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

internal fun ApiClient.verifyReceiptFlow(
    verifyReceiptReq: VerifyReceiptReq
): Flow<Response<ResponseBody>> = flow {
    // The call is synchronous, and no dispatcher is set here.
    emit(recorder.verifyReceipt(verifyReceiptReq).execute())
}
