package com.dorvobex.purplesdk.sdkretrofit

import android.os.Build

/** The User-Agent that the SDK's HTTP clients send with every request. */
class UserAgentProvider {
    fun getUserAgentCode(): String =
        System.getProperty("http.agent") ?: "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE})"
}
