// Temporary: the same launchOnMain as at the end of PurpleSDK.kt, which is not in the build yet.
// Delete this file when PurpleSDK.kt leaves build/compile-excludes.txt.
@file:JvmName("PurpleSDKKt")

package com.dorvobex.purplesdk.sdkcore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] on the main thread and returns when it has finished. */
suspend fun launchOnMain(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main) { block() }
