/*
 * Flow body that posts deviceCode and macAddress to postUrl through checkDeviceCode, blocking on
 * execute. It emits the one Retrofit response unchanged, error statuses included. The caller's
 * flowOn decides which thread it blocks.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import okhttp3.RequestBody

internal class DeviceRequestFlow(
    private val repository: NetworkRepository,
    private val postUrl: String,
    private val deviceCode: RequestBody,
    private val macAddress: RequestBody
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        val response =
            repository.apiInterface.checkDeviceCode(postUrl, deviceCode, macAddress)
                .execute()
        collector.emit(response)
    }
}
