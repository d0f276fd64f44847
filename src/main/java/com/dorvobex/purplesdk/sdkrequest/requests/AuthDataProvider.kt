/*
 * Supplies a StreamRepository, resolved through Koin via the auth request whenever it is invoked.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.StreamRepository
import org.koin.core.component.get

internal class AuthDataProvider(val authRequest: PSAuthRequest) : () -> StreamRepository {
    override fun invoke() = authRequest.get<StreamRepository>()
}
