/*
 * Wraps PackageManager lookups whose method signatures differ across Android versions, choosing
 * the overload by the running SDK level, and adds small null-guarded let helpers plus a random
 * color picker. The version code helper goes through getPackageInfoCompat, so both use the same
 * flag-free package lookup.
 */
package app.api2

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.Random

fun PackageManager.getApplicationInfoCompat(
    packageName: String,
): ApplicationInfo {
    return when {
        // On P and above, the signing-certificates flag is requested; TIRAMISU and above pass it
        // through the long-based ApplicationInfoFlags overload, while P to S use the deprecated
        // int overload.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                this.getApplicationInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            }
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            this.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(64),
            )
        }

        else -> {
            @Suppress("DEPRECATION")
            this.getApplicationInfo(packageName, 64)
        }
    }
}

inline fun <A, B, R> letIfNotNull(
    a: A?,
    b: B?,
    function: (A, B) -> R,
): R? {
    // Runs the function only when every argument is non-null, smart-cast to its non-null type; a
    // null result from the function itself looks the same as a skipped call.
    return if (a != null && b != null) function(a, b) else null
}

inline fun <A, B, C, R> letIfNotNull(
    a: A?,
    b: B?,
    c: C?,
    function: (A, B, C) -> R,
): R? {
    return if (a != null && b != null && c != null) function(a, b, c) else null
}

inline fun <A, B, C, D, R> letIfNotNull(
    a: A?,
    b: B?,
    c: C?,
    d: D?,
    function: (A, B, C, D) -> R,
): R? {
    return if (a != null && b != null && c != null && d != null) function(a, b, c, d) else null
}

// Picks a random hex color from a fixed palette
fun randomColorHex(): String {
    val hexList = arrayOf(
        "#2FD1AA", "#E14193", "#07A4FD", "#E1C04A", "#8E79E2", "#0075FF", "#D36148", "#1B9E57", "#A4607F", "#30989A",
    )
    // A new Random is made on each call; nextInt(10) gives 0 to 9, one index for each of the ten
    // palette entries.
    val rand = Random()
    return hexList[rand.nextInt(10)]
}

@Suppress("DEPRECATION")
@SuppressLint("PackageManagerGetSignatures")
fun getPackageInfoCompat(
    packageManager: PackageManager,
    packageName: String,
): PackageInfo {
    // TIRAMISU and above require the PackageInfoFlags overload; a flag value of zero asks for
    // basic package info only, and an unknown package name throws NameNotFoundException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
}

@Suppress("DEPRECATION")
fun PackageManager.getVersionCodeCompat(packageName: String): Int {
    // longVersionCode is narrowed with toInt, which keeps only its low 32 bits.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        getPackageInfoCompat(this, packageName).longVersionCode.toInt()
    else getPackageInfoCompat(this, packageName).versionCode
}
