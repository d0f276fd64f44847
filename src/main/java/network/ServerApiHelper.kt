package network

import okhttp3.HttpUrl

/**
 * Holds the recording server's base URL, which PurpleSDK sets at start and the recording client reads.
 */
class ServerApiHelper {
    lateinit var baseUrl: HttpUrl
}
