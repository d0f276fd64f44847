/*
 * Looks up the NetworkRepository in Koin through the fetch request every time the provider is
 * called.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.NetworkRepository
import org.koin.core.component.get

internal class ResolveFetchServiceProvider(private val request: PSFetchDataRequest) : () -> NetworkRepository {
    override fun invoke(): NetworkRepository {
        return request.get()
    }
}
