/*
 * Stores a no-argument callback; the suspending run simply calls it.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal class DeleteShortByConnectionIdAction(
    private val onDeleted: () -> Unit,
) { suspend fun run() { onDeleted() } }
