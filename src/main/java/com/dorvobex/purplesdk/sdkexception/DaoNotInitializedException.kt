package com.dorvobex.purplesdk.sdkexception

/** A DAO was used before the manager that holds it was initialized. */
class DaoNotInitializedException(message: String? = null) : Exception(message)
