package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

/**
 * Ignores the given string.
 */
object NoOpStringLambda : Function1<String, Unit> {
    /**
     * Left empty on purpose, so the value is discarded.
     */
    override fun invoke(value: String) {
    }
}
