/*
 * Supplies an ApiRepository on demand by resolving it from Koin, with the login request acting as
 * the Koin component.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ApiRepository
import org.koin.core.component.get

internal class KoinRepositoryProvider(private val request: PMediaMCloudLoginRequest) :
    () -> ApiRepository {
    override fun invoke(): ApiRepository {
        return request.get()
    }

}
