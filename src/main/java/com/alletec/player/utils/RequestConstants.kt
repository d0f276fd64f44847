/*
 * Holds network timeouts, a buffer size and an action name as companion constants, reached as
 * RequestConstants.NAME without creating an instance.
 */
package com.alletec.player.utils

class RequestConstants {
    companion object {
        // Timeout constants
        const val CONNECT_TIMEOUT_MS = 5_000
        const val READ_TIMEOUT_MS = 5_000
        const val WRITE_TIMEOUT_MS = 5_000

        // Buffer constant
        const val BUFFER_BYTES = 8_192

        // Action constants
        const val SERIES_INFO_ACTION = "get_series_info"
    }
}
