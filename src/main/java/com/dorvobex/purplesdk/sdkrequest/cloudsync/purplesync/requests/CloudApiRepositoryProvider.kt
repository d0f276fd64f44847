/*
 * Resolves the cloud API repository for a login request through Koin, from the request's own scope
 * when it is a scope component and from the root scope otherwise, with no qualifier.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.PSCloudApiRepository
import dc.KoinComponent
import dc.KoinScopeComponent

class CloudApiRepositoryProvider(
    private val request: PULoginRequest
) : () -> PSCloudApiRepository {

    override fun invoke(): PSCloudApiRepository {
        val component: KoinComponent = request
        return if (component is KoinScopeComponent) {
            component.scope.get(PSCloudApiRepository::class, null, null)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(PSCloudApiRepository::class, null, null)
        }
    }
}
