package app.props

import bc.b_2
import gc.i_2
import java.io.IOException
import oc.c_2

fun b_2.ensureLoaded(): b_2 {
    c_2.a(d().H())
    return this
}

/**
 * Loads the given properties file into the property registry.
 */
@Throws(i_2::class, IOException::class)
fun b_2.loadProperties(
    fileName: String = "/koin.properties",
): b_2 {
    c_2.b(d().H(), fileName)
    // Returns the same receiver so further setup calls can be chained.
    return this
}
