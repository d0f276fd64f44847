package com.dorvobex.purplesdk.sdkexception

/** The server refused the credentials or token. */
class UnAuthorizedException(message: String? = null) : Exception(message)
