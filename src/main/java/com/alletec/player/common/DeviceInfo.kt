package com.alletec.player.common

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

/** What kind of device the app runs on: TV, tablet or phone. */
object DeviceInfo {

    fun isTv(context: Context): Boolean {
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        return uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /** A non-TV device whose smallest width is at least 600 dp. */
    fun isTablet(context: Context): Boolean =
        !isTv(context) && context.resources.configuration.smallestScreenWidthDp >= 600

    fun isPhone(context: Context): Boolean = !isTv(context) && !isTablet(context)

    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
