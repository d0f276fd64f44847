// Stand-in for fetch2 (com.tonyodev.fetch2core), which Maven Central does not serve.
package com.tonyodev.fetch2core

/**
 * A callback that receives one result.
 */
fun interface Func<R> {
    fun call(result: R)
}
