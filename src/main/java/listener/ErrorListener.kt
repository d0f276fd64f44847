package listener

/** Receives the reply or the error of a call, inside the caller's coroutine. */
interface ErrorListener {
    suspend fun onSdkError(throwable: Throwable)
    suspend fun onSdkResponse(responseObj: Any?)
}
