package com.dorvobex.purplesdk.sdkmodels.ai

/**
 * The AI assistant's answer to a question.
 */
data class AIResponseModel(
    var question: String? = null,
    var answer: String? = null
)
