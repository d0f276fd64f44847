/*
 * Looks up the PSDatabase in Koin through the database request every time the provider is called.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import org.koin.core.component.get

internal class ResolveDatabaseProvider(private val request: PSDbRequest) : () -> PSDatabase {
    override fun invoke(): PSDatabase {
        return request.get()
    }
}
