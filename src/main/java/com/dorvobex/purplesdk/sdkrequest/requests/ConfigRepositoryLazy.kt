package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.NetworkRepository
import dc.a_2
import dc.c_2

/**
 * Resolves the NetworkRepository each time it is invoked, not when the request is built.
 */
class ConfigRepositoryLazy(private val request: PSConfigRequest): Function0<NetworkRepository> {

    // Uses the request's own scope when it has one, otherwise the root scope
    override fun invoke():NetworkRepository {
        val component: a_2 = request
        // The cast throws if the lookup yields something other than a NetworkRepository.
        return (if (component is c_2) component.c().j(NetworkRepository::class, null, null)
        else component.getKoin().L().h().j(NetworkRepository::class, null, null)) as NetworkRepository
    }
}
