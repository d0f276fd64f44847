package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the requests for the fixed outside hosts that the code names (IP check, TMDB, OMDB) to the
 * server set for that host instead: the one setting that points them at this machine. Empty by default.
 */
object HostRewriteInterceptor : Interceptor {
    /** Host name to the base URL (scheme, host and port) that serves it instead. */
    @Volatile
    var targets: Map<String, String> = emptyMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = targets[request.url.host]?.toHttpUrl() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
