package com.dorvobex.purplesdk.sdkexception

/** An error whose message the server gave. */
class CustomException(message: String? = null) : Exception(message)
