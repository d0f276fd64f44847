package app.api

import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A flow that can emit an [Response] representing an API call result,
 * given an [AddDeviceModel].
 */
internal class AddDeviceFlow(
    private val service: AuthRepository,
    private val path: String,
    private val response: AddDeviceModel
) {
    suspend fun collect(
        collector: FlowCollector<Response<ResponseBody>>
    ) {
        // execute() blocks until the reply arrives; non-2xx replies are emitted, I/O failures
        // throw to the caller.
        val result = service.apiInterface
            .addDevice(path, response)
            .execute()
        collector.emit(result)
    }
}
