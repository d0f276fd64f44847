/*
 * Supplies an AuthRepository on each call by resolving it through the Koin lookup of the wrapped
 * PUDeviceRequest.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import org.koin.core.component.get
import repository.AuthRepository

class AuthRepositoryProvider(private val request: PUDeviceRequest) : () -> AuthRepository {
    override fun invoke(): AuthRepository = request.get()
}
