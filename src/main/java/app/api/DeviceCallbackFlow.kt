package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Observes the query result for a device Id, then handles the response
 * associated with it.
 */
internal class DeviceCallbackFlow(
    private val api: ApiRepository,
    private val deviceId: String,
    private val listener: ResponseCallback
) {
    suspend fun observe(scope: CoroutineScope) {
        // Only the request runs on Dispatchers.Default; catch forwards request failures to
        // listener, not failures raised inside ProfilesResponseCollector.
        flow(DeviceRequestFlow(api, deviceId))
            .flowOn(Dispatchers.Default)
            .catch(DeviceErrorForwarder(listener))
            .collect(ProfilesResponseCollector(scope, listener))
    }
}
