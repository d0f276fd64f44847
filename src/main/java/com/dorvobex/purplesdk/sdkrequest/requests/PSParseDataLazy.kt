/*
 * Supplier that fetches StreamRepository from Koin on each invoke for a parse-data request, from
 * the request's own scope if it is a KoinScopeComponent and otherwise from the root scope.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.StreamRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

internal class PSParseDataLazy(
    private val request: PSParseDataRequest
) : () -> StreamRepository {

    @OptIn(KoinInternalApi::class)
    override fun invoke() : StreamRepository {
        return if (request is KoinScopeComponent) request.scope.get(StreamRepository::class, null, null)
        else request.getKoin().scopeRegistry.rootScope.get(StreamRepository::class, null, null)
    }
}
