package callback

/** Receives the parsed reply of a cloud or API call, its error, or a new token. */
interface ResponseCallback {
    fun onSdkResponse(response: Any?)
    fun onSdkError(t: Throwable)
    fun onSdkToken(token: String)
}
