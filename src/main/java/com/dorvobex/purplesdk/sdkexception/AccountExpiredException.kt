package com.dorvobex.purplesdk.sdkexception

/** The panel account has expired. */
class AccountExpiredException(message: String? = null) : Exception(message)
