/*
 * Builds the Room database from the Context resolved in the Koin scope; supplied parameters are
 * ignored.
 */
package app.di

import android.content.Context

import androidx.room.Room

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition that builds a Room DB */
object DatabaseDefinition : (Scope, ParametersHolder) -> PSDatabase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PSDatabase {
        val context: Context = scope.get(Context::class, null, null)
        // Room permits queries on the main thread and, when no migration path exists, drops and
        // recreates the database, discarding stored rows.
        return Room.databaseBuilder(context, PSDatabase::class.java, "HS_PurpleSDK_Database")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

}
