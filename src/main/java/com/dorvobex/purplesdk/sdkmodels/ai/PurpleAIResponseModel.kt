package com.dorvobex.purplesdk.sdkmodels.ai

/**
 * The AI service's reply: status, message and data.
 */
data class PurpleAIResponseModel(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Any? = null
)
