package app.api

import com.dorvobex.purplesdk.sdkmodels.PSCloudError

// Ignores the error details and reports a null result.
class CloudErrorHandler(private val handler: (Any?) -> Unit) : (PSCloudError) -> Unit {
    /**
     * A null argument is the only failure signal the handler receives.
     */
    override fun invoke(error: PSCloudError) {
        handler(null)
    }
}
