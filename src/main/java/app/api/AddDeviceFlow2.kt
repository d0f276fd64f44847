/*
 * Sends an add-device request on the IO dispatcher and passes each emitted value to a
 * DeviceInfoCollector bound to this scope.
 */
package app.api

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun CoroutineScope.addDeviceFlow2(
    auth: AuthRepository, bearer: String, body: AddDeviceModel,
    callback: ResponseCallback) {
    // catch only sees upstream errors, so an exception thrown inside the collector reaches the
    // caller instead of onSdkError.
    flow { AddDeviceFlow(auth, bearer, body).collect(this) }.flowOn(Dispatchers.IO)
            .catch { callback.onSdkError(it) }
            .collect (DeviceInfoCollector(this, callback))
}
