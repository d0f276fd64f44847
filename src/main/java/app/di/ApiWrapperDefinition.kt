/*
 * Builds a new ApiClient around the HttpClient resolved from the calling Koin scope, ignoring any
 * parameters.
 */
package app.di

import app.api.ApiClient
import app.network.HttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiWrapperDefinition : (Scope, ParametersHolder) -> ApiClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiClient {
        return ApiClient(scope.get(HttpClient::class, null, null))
    }
}
