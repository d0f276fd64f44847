/*
 * Invokes the supplied no-argument callback exactly once, synchronously, doing nothing else.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun updateTmdbLogoBlock(
    onDbOperation: () -> Unit,
) {
    onDbOperation.invoke()
}
