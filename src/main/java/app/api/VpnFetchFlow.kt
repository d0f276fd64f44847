/*
 * Runs the VpnModel call for url synchronously and emits the typed Retrofit response into the
 * collector.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.VpnModel
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun VpnFetchFlow(
    collector: FlowCollector<Response<VpnModel>>,
    repository: NetworkRepository,
    url: String
) {
    val call = repository.apiInterface.getVpnModel(url)
    collector.emit(call.execute())
}
