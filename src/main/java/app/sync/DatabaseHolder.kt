/*
 * Declares a class built from a PSDatabase parameter that it neither stores nor exposes.
 */
package app.sync

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase

class DatabaseHolder(psDatabase: PSDatabase)
