/*
 * Passes a cloud error to the request's error listener and does nothing if no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import com.dorvobex.purplesdk.sdkmodels.PSCloudError

fun ErrorListenerNotifier(request: PSRecordingRequest, psCloudError: PSCloudError) {
    request.run {
        hErrorListener?.invoke(psCloudError)
    }
}
