/*
 * Builds an OkHttp client with one interceptor and one authenticator and hands it to Retrofit,
 * which implements HttpClient with string and Gson converters. The interceptor reads the token and
 * the server address on each request, so neither is fixed when create runs.
 */
package app.client

import app.network.ClientConfig
import app.network.HttpClient
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import network.ServerApiHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Builds the recording cloud's client. */
object ClientFactory {
    /**
     * Each request goes to the base URL that [serverApiHelper] holds at that moment, with the user's
     * token; a 401 logs the user in again through [clientConfig] and retries once with the new token.
     */
    fun create(userAgentProvider: UserAgentProvider, serverApiHelper: ServerApiHelper, clientConfig: ClientConfig): HttpClient {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val base = serverApiHelper.baseUrl
                // Only the scheme, host and port come from the current base; the path and query
                // stay as Retrofit built them. For example, a call built for host A on port 443
                // goes to host B on port 8080 with the same path.
                val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(
                    chain.request().newBuilder().url(url)
                        .header("User-Agent", userAgentProvider.getUserAgentCode())
                        .header("Authorization", "Bearer ${PSPrefs.getPurpleUserAccessToken()}")
                        .build()
                )
            }
            .authenticator { _, response ->
                if (response.priorResponse != null) return@authenticator null
                var token: String? = null
                // The refresh reports back through a callback, so the latch blocks this OkHttp
                // thread until the callback fires or 30 seconds pass. On a timeout, token stays
                // null, the lambda returns null and the 401 reaches the caller.
                val done = CountDownLatch(1)
                clientConfig.onUserLoginRefreshed { token = it; done.countDown() }
                done.await(30, TimeUnit.SECONDS)
                // response.request is the request as the interceptor rewrote it, so the new URL
                // and User-Agent carry over and only Authorization changes.
                token?.let { response.request.newBuilder().header("Authorization", "Bearer $it").build() }
            }
            .build()
        // Retrofit tries converters in the order they were added, so the scalars converter handles
        // String and primitive bodies before Gson takes the rest.
        return Retrofit.Builder()
            .baseUrl(serverApiHelper.baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HttpClient::class.java)
    }
}
