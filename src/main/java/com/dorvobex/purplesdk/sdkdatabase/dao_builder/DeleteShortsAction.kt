/*
 * The suspending run forwards to the stored callback and does nothing else.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal class DeleteShortsAction(
    private val onDeleted: () -> Unit,
) { suspend fun run() { onDeleted() } }
