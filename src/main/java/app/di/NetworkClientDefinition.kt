package app.di

import app.client.ClientFactory
import app.network.ClientConfig
import app.network.HttpClient

import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider

import mc.a_2
import Nc.g_2
import pc.b_2

object NetworkClientDefinition : (b_2, a_2) -> HttpClient {
    override fun invoke(scope: b_2, parameters: a_2): HttpClient {

        // All three dependencies come from the scope, and their order must match
        // ClientFactory.create's parameters.
        return ClientFactory.create(
            scope.j(UserAgentProvider::class, null, null),
            scope.j(g_2::class, null, null),
            scope.j(ClientConfig::class, null, null),
        )
    }
}
