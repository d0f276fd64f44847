package app.di

import android.content.Context

import androidx.room.Room

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

import mc.a_2
import pc.b_2

/** Koin definition that builds a Room DB */
object DatabaseDefinition : (b_2, a_2) -> PSDatabase {
    override fun invoke(scope: b_2, parameters: a_2): PSDatabase {
        val context: Context = scope.j(Context::class, null, null)
        // The file name must stay "HS_PurpleSDK_Database"; renaming it opens a different, empty
        // database file.
        return Room.databaseBuilder(context, PSDatabase::class.java, "HS_PurpleSDK_Database")
            .e()
            .n()
            .f()
    }

}
