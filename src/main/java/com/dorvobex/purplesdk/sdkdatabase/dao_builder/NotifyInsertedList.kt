/*
 * Invokes the supplied insertion callback directly, on whatever thread calls this.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal fun notifyInsertedList(inserted: () -> Unit) {
    inserted.invoke()
}
