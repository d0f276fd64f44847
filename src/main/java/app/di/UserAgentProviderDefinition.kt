/*
 * Koin definition returning a freshly constructed UserAgentProvider on each call, using nothing
 * from the scope or parameters.
 */
package app.di

import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserAgentProviderDefinition : (Scope, ParametersHolder) -> UserAgentProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAgentProvider {
        return UserAgentProvider()
    }

}
