package com.dorvobex.purplesdk.sdkexception

/** The server answered with an error the SDK does not know. */
class UnknownException(message: String? = null) : Exception(message)
