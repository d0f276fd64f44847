// Stand-in for fetch2 (com.tonyodev.fetch2core), which Maven Central does not serve.
package com.tonyodev.fetch2core

/**
 * Key-value strings that travel with a request and its download unchanged.
 */
class Extras(val map: Map<String, String>) {

    companion object CREATOR {
        val emptyExtras = Extras(emptyMap())
    }
}
