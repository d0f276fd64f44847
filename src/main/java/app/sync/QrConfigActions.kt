package app.sync

import com.dorvobex.purplesdk.sdkmodels.PSError
import kotlinx.coroutines.CoroutineScope

// What QrConfigLoader hands its callback on the main thread: 1 once the config holds the new QR
// code and URL, else the PSError of the register reply (2: no code in it; 1: no reply, or no JSON).

internal fun qrReadyAction(callback: (Any?) -> Unit): suspend CoroutineScope.() -> Unit = { callback(1) }

internal fun qrNotReadyAction(callback: (Any?) -> Unit): suspend CoroutineScope.() -> Unit = { callback(PSError(null, 2)) }

internal fun missingConfigAction(callback: (Any?) -> Unit): suspend CoroutineScope.() -> Unit = { callback(PSError(null, 1)) }

internal fun failureAction(callback: (Any?) -> Unit): suspend CoroutineScope.() -> Unit = { callback(PSError(null, 1)) }
