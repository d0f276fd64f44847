package app.di

import app.api.ApiClient
import app.network.HttpClient

import mc.a_2
import pc.b_2

object ApiWrapperDefinition : (b_2, a_2) -> ApiClient {
    override fun invoke(scope: b_2, parameters: a_2): ApiClient {
        // Builds ApiClient around the HttpClient resolved from the same scope.
        return ApiClient(scope.j(HttpClient::class, null, null))
    }
}
