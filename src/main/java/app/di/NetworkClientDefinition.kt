/*
 * Produces the HttpClient by passing a user agent provider, a server helper and a client config,
 * each resolved from the Koin scope, to ClientFactory.create.
 */
package app.di

import app.client.ClientFactory
import app.network.ClientConfig
import app.network.HttpClient

import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider

import org.koin.core.parameter.ParametersHolder
import network.ServerApiHelper
import org.koin.core.scope.Scope

object NetworkClientDefinition : (Scope, ParametersHolder) -> HttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpClient {

        // All three dependencies must already be registered, since scope.get throws when a
        // definition is missing.
        return ClientFactory.create(
            scope.get(UserAgentProvider::class, null, null),
            scope.get(ServerApiHelper::class, null, null),
            scope.get(ClientConfig::class, null, null),
        )
    }
}
