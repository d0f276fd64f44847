/*
 * Reports a package as installed when the package manager finds it; NameNotFoundException means it
 * is not installed.
 */
package com.alletec.player.utils

import android.content.Context
import android.content.pm.PackageManager

object DeviceUtils {

    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
