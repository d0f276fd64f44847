package com.dorvobex.purplesdk.sdkcore

import android.os.Looper
import app.network.HostRewriteInterceptor
import codeserver.CodeServer
import configserver.ConfigServer
import iptvpanel.IptvPanel
import iptvpanel.PanelData
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import usercloud.UserCloud

/**
 * The servers the SDK talks to, started for one test: the panel, the code server (also the IP
 * check), the config server (its DNS list: an unreachable DNS, then the panel) and the user cloud,
 * which the running app is pointed at.
 */
class SdkStandIns {
    val panel = IptvPanel().start()
    val code = CodeServer(panel.baseUrl, PanelData.USERNAME, PanelData.PASSWORD).start()
    val config = ConfigServer(listOf(DEAD, panel.baseUrl), code.baseUrl).start()
    val cloud = UserCloud().start()

    init {
        HostRewriteInterceptor.targets = mapOf("checkip.justwatch.com" to code.baseUrl)
        PurpleSDK.setPurpleUserBaseUrl(cloud.apiUrl)
    }

    /** Stops the servers, and the app's Koin, which would outlive the test. */
    fun stop() {
        listOf(panel.server, code.server, config.server, cloud.server).forEach { it.shutdown() }
        stopKoin()
    }

    /** Loads the config of [appCode], as the app does before a code-mode login. */
    fun loadConfig(appCode: String) = result { PurpleSDK.getConfigFromAPI(config.url).setAppCode(appCode).onResponse(it).onError(it).execute() }

    companion object {
        /** A server nothing answers on. */
        const val DEAD = "http://127.0.0.1:1"

        /** What a request started by [start] reported to the callback it was given, on the main thread. */
        fun result(start: ((Any) -> Unit) -> Unit): Any {
            var result: Any? = null
            start { result = it }
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return result ?: error("no result")
        }
    }
}
