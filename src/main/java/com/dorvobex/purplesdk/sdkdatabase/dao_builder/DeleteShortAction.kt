/*
 * Holds a deletion callback that run invokes with no arguments.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

internal class DeleteShortAction(
    private val onDeleted: () -> Unit,
) { suspend fun run() { onDeleted() } }
