package com.dorvobex.purplesdk.sdkdatabase

import android.os.Looper
import app.di.DatabaseDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the database through the Koin definition, as the app's module will, and closes it after each test. */
abstract class DbTestSupport {
    lateinit var db: PSDatabase
    val scope = CoroutineScope(Dispatchers.IO + Job())

    @Before
    fun openDatabase() {
        stopKoin() // a test before may have left the app's Koin running
        db = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { DatabaseDefinition(this, it) } })
        }.koin.get()
    }

    @After
    fun closeDatabase() {
        db.close()
        stopKoin()
    }

    /** Calls [call] and idles the main looper until its callback has delivered a value (there, unless not [onMain]). */
    fun <T> await(call: ((T) -> Unit) -> Unit, onMain: Boolean): T {
        val results = java.util.Collections.synchronizedList(mutableListOf<T>())
        call { check(!onMain || Looper.myLooper() == Looper.getMainLooper()); results.add(it) }
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return results.single()
    }

    fun <T> await(call: ((T) -> Unit) -> Unit): T = await(call, true)

    /** For the few builders that call back on their own thread. */
    fun <T> awaitOffMain(call: ((T) -> Unit) -> Unit): T = await(call, false)

    /** Waits for the fire-and-forget writes launched on [scope]. */
    fun settle() = runBlocking { scope.coroutineContext[Job]!!.children.forEach { it.join() } }
}
