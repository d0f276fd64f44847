/*
 * Checks that BootReceiver starts SplashActivity on ACTION_BOOT_COMPLETED and starts nothing once
 * the start-on-boot setting in Prefs is false. It calls onReceive directly with the application
 * context and reads started intents from Robolectric's shadow application.
 */
package com.alletec.player.receiver

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.alletec.player.presentation.splash.SplashActivity
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {

    @Test
    fun startsTheSplashOnBootUnlessTurnedOff() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)

        // With the setting unset, the receiver starts the splash.
        BootReceiver().onReceive(app, boot)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        Prefs.setBoolean(PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP, false)
        BootReceiver().onReceive(app, boot)
        // Each nextStartedActivity call takes the intent off the queue, so null means the second
        // onReceive started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
