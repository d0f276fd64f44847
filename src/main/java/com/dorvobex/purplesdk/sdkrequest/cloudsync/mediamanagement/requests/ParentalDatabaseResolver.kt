/*
 * Resolves the PSDatabase from Koin for a parental-control request, using the request's scope when
 * it is a KoinScopeComponent and otherwise the root scope. No qualifier or parameters are passed,
 * and Koin's get throws when no definition matches.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ParentalDatabaseResolver(
    val parentalRequest: PMMParentalControlRequest
) : () -> PSDatabase? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PSDatabase? {
        val koinComponent: KoinComponent = parentalRequest
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(PSDatabase::class, null, null)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(PSDatabase::class, null, null)
        }
    }
}
