package app.api

import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/** Coroutine flow that executes the call for [url] and emits the response. */
class ExecuteCallCoroutine(private val repository: AuthRepository, private val url: String) {
    /**
     * execute() runs synchronously on the collecting thread; every collection sends the request
     * again.
     */
    operator fun invoke() = flow<Response<ResponseBody>> { emit(repository.apiInterface.getRequest(url).execute()) }
}
