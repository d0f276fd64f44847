package app.network

/** Logs the cloud accounts in again when their tokens have run out; each gets the new token, or null. */
interface ClientConfig {
    fun onUserLoginRefreshed(refreshedToken: (String?) -> Unit)
    fun onMediaLoginRefreshed(refreshedToken: (String?) -> Unit)
}
