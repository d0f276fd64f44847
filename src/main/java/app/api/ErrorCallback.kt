/*
 * Turns any PSCloudError into a null result for delegate, discarding the error.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.PSCloudError

internal class ErrorCallback(val delegate: (String?) -> Unit) : (PSCloudError) -> Unit {
    override fun invoke(it: PSCloudError) {
        delegate.invoke(null)
    }
}
