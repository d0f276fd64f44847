/*
 * Ignores the index and passes body, which must be a non-null String, to callback.
 */
package app.api

class StringCallbackInvoker(
    private val callback: (String) -> Unit
) : (Int, Any?) -> Unit {

    override fun invoke(
        index: Int,
        body: Any?
    ) {

        callback(body as String)
    }
}
