/*
 * Verifies the receipt on the IO dispatcher and passes the response to a StatusResponseCollector,
 * while upstream exceptions go to ErrorForwarder2 with the callback.
 */
package app.api

import listener.ErrorListener
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun verifyReceiptFlow2(
    service: ApiClient,
    request: VerifyReceiptReq, callback: ErrorListener
) {
    service.verifyReceiptFlow(request).flowOn(Dispatchers.IO)
        .catch { ErrorForwarder2(this, it, callback) }
        .collect (StatusResponseCollector(callback))
}
