package com.alletec.player.presentation.login

import com.alletec.player.AppHost
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The code logins from the login methods of a first start, against the code server and the panel. */
@RunWith(RobolectricTestRunner::class)
class CodeLoginTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** A first start up to the login methods, then the login-code form. */
    private fun codeForm() {
        host.start()
        listOf("Phone", "English", "Accept", "Cancel", "Login code").forEach { host.click(it) }
    }

    @Test
    fun aLoginCodeLogsInToItsPanelThenAsksForTheCredentials() {
        codeForm()
        host.type("Login code", "0000")
        host.click("Login")
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast())
        host.type("Login code", "1234567")
        host.click("Login")
        assertEquals(listOf(PSLoginType.LOGIN_WITH_CODE, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
        assertTrue("[Playlist name]" in host.texts())
    }
}
