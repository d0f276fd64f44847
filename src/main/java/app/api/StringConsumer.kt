/*
 * Adapts a string callback to a code-and-body callback by dropping the code.
 */
package app.api

class StringConsumer(private val callback : (String)->Unit) : (Int, String) -> Unit
{
    override fun invoke(code: Int, responseBody: String)
    {
        callback.invoke(responseBody)
    }
}
