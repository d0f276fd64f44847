package com.dorvobex.purplesdk.sdkrequest.requests

class ParseDataResultCallback(private val request: PSParseDataRequest) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        // Any positive count is success; zero or negative reports error code 8 with no throwable.
        if (it > 0)
            request.hSuccessListener?.invoke(1)
        else
            request.hErrorListener?.let { it1 -> ErrorDispatcher.dispatch(null,8, it1) }
    }
}
