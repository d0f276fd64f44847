package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/** Posts the form [body] to [url] and emits the reply; an I/O failure is thrown to the flow. */
suspend fun ConnectionFailedCoroutine(
    collector: FlowCollector<Response<ResponseBody>>,
    repository: NetworkRepository,
    url: String,
    body: RequestBody
) {
    collector.emit(repository.apiInterface.postRequest(url, body).execute())
}
