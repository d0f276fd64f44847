package app.api

import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/** Flow that executes the request for [url] and emits the response. */
class ExecuteAltCallCoroutine(private val repository: NetworkRepository, private val url: String) {
    /**
     * execute() blocks the thread; each collection of this cold flow repeats the request.
     */
    operator fun invoke() = flow<Response<ResponseBody>> { emit(repository.apiInterface.searchContent(url).execute()) }
}
