/*
 * Supplies the PSDatabase, resolved through Koin via the login request whenever it is invoked.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import org.koin.core.component.get

internal class DatabaseProvider(val loginRequest: PSLoginRequest) : () -> PSDatabase {
    override fun invoke() = loginRequest.get<PSDatabase>()
}
