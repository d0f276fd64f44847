package app.di

import app.sync.DatabaseHolder

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

import mc.a_2
import pc.b_2

/** Koin factory definition that wraps the database in a DatabaseHolder */
object DaoDefinition : (b_2, a_2) -> DatabaseHolder {
    override fun invoke(scope: b_2, parameters: a_2): DatabaseHolder {
        // Every invocation wraps the PSDatabase resolved from the scope in a new holder.
        return DatabaseHolder(scope.j(PSDatabase::class, null, null))
    }
}
