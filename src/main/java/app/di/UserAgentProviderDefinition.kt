package app.di

import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider

import mc.a_2
import pc.b_2

object UserAgentProviderDefinition : (b_2, a_2) -> UserAgentProvider {
    override fun invoke(scope: b_2, parameters: a_2): UserAgentProvider {
        // Uses no scope or parameters; every call builds a new provider.
        return UserAgentProvider()
    }

}
