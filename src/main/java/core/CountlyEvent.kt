package core

import com.dorvobex.purplesdk.sdkcore.PurpleSDK

/**
 * Records SDK events (such as a login of a given type) through the SDK's analytics client.
 */
class CountlyEvent {
    fun record(key: String?) {
        key?.let { PurpleSDK.countly.recordEvent("LOGIN", it) }
    }
}
