/*
 * Opens SplashActivity after the device finishes booting unless the start-on-boot preference is
 * stored as false, and a missing preference counts as true.
 */
package com.alletec.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alletec.player.presentation.splash.SplashActivity
import com.alletec.player.utils.Prefs
import constants.PrefKeys

class BootReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        Prefs.setup(context)
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            if (Prefs.getBoolean(PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP, true)) {
                val activityIntent = Intent(context, SplashActivity::class.java)
                // This flag is needed to start an activity from a receiver's non-activity context.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(activityIntent)
            }
        }
    }
}
