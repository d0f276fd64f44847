package app.util

import app.api2.validateJsonResponse
import okhttp3.Response
import okhttp3.ResponseBody

/** Reads a panel reply's [body] as validateJsonResponse does, for the HTTP reply [raw]. */
object ResponseBodyParser {
    fun parse(body: ResponseBody, raw: Response): String? = validateJsonResponse(body, raw.code)
}
