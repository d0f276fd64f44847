// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(
    val autoRetryMaxAttempts: Int,
    /** Downloads live in memory for the life of the instance, so there are none to start again. */
    val autoStart: Boolean,
    val concurrentLimit: Int
) {
    class Builder(context: Context) {
        private var autoRetryMaxAttempts = 0
        private var autoStart = true
        private var concurrentLimit = 1

        fun setAutoRetryMaxAttempts(attempts: Int) = apply { autoRetryMaxAttempts = attempts }
        fun enableAutoStart(enabled: Boolean) = apply { autoStart = enabled }
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun build() = FetchConfiguration(autoRetryMaxAttempts, autoStart, concurrentLimit)
    }
}
