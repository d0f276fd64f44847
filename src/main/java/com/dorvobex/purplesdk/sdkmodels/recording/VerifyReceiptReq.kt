package com.dorvobex.purplesdk.sdkmodels.recording

/**
 * A purchase receipt for the recording cloud to verify.
 */
data class VerifyReceiptReq(
    var receipt: String? = null,
    var productId: String? = null,
    var packageName: String? = null
)
