package app.di

import app.sync.DatabaseHolder

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition that wraps the database in a DatabaseHolder */
object DaoDefinition : (Scope, ParametersHolder) -> DatabaseHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseHolder {
        // Every invocation wraps the PSDatabase resolved from the scope in a new holder.
        return DatabaseHolder(scope.get(PSDatabase::class, null, null))
    }
}
