/*
 * Koin extensions that load properties into the application's registry and return the same
 * application for chaining.
 */
package app.props

import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.NoPropertyFileFoundException
import java.io.IOException
import org.koin.core.registry.loadEnvironmentProperties
import org.koin.core.registry.loadPropertiesFromFile

/**
 * Loads environment properties into the registry; the call needs the internal-API opt-in.
 */
@OptIn(KoinInternalApi::class)
fun KoinApplication.ensureLoaded(): KoinApplication {
    koin.propertyRegistry.loadEnvironmentProperties()
    return this
}

/**
 * Loads the given properties file into the property registry.
 */
@OptIn(KoinInternalApi::class)
@Throws(NoPropertyFileFoundException::class, IOException::class)
fun KoinApplication.loadProperties(
    fileName: String = "/koin.properties",
): KoinApplication {
    // Defaults to /koin.properties; a missing file or a read error propagates as one of the
    // declared exceptions.
    koin.propertyRegistry.loadPropertiesFromFile(fileName)
    return this
}
