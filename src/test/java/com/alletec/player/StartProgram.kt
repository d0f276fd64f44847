package com.alletec.player

import iptvpanel.PanelData
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the program in its host. The stand-ins serve on localhost and the
 * player.server setting names the config server, the app starts from its launcher, and each screen
 * it reaches is printed (its activity and what it shows) and answered by what it shows, as a first
 * user would: device and language, the agreement, the login methods, an Xtream login to the
 * stand-in panel, home. Run: mvn -B -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    companion object {
        private lateinit var host: AppHost

        @BeforeClass
        @JvmStatic
        fun serve() {
            host = AppHost()
            System.setProperty("player.server", host.configBase)
        }

        @AfterClass
        @JvmStatic
        fun stop() = host.stop()
    }

    /** What to do on a screen that shows the text, the first that it shows. */
    private val answers = listOf(
        "Phone" to { host.click("Phone") },
        "English" to { host.click("English") },
        "Accept" to { host.click("Accept") },
        "[User ID]" to { host.click("Cancel") },
        "[Server URL]" to {
            host.type("Playlist name", "Home")
            host.type("Server URL", host.panel.baseUrl)
            host.type("Username", PanelData.USERNAME)
            host.type("Password", PanelData.PASSWORD)
            host.click("Add playlist")
        },
        "Xtream login" to { host.click("Xtream login") },
    )

    private var printed = ""

    /** Prints the top screen, unless it shows what was printed last. */
    private fun show() {
        val screen = "${host.top.javaClass.name}\n    ${host.texts().joinToString(" | ")}"
        if (screen != printed) println(screen)
        printed = screen
    }

    @Test
    fun start() {
        host.onLaunch = ::show
        host.start()
        repeat(20) {
            show()
            (answers.firstOrNull { it.first in host.texts() } ?: return).second()
        }
    }
}
