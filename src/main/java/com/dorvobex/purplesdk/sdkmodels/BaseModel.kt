package com.dorvobex.purplesdk.sdkmodels

/** Common type of the items the content lists show (channels, movies, series, categories). */
open class BaseModel
