package tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Signs that the device is rooted: a test-keys build, an su binary in the usual places, or an
 * installed root manager app.
 */
object RootCheck {

    private val SU_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su",
        "/system/app/Superuser.apk"
    )

    private val ROOT_APPS = listOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.noshufou.android.su",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su"
    )

    @JvmStatic
    fun isRooted(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            SU_PATHS.any { File(it).exists() } ||
            hasRootingApps(context.packageManager)

    @JvmStatic
    fun hasRootingApps(packageManager: PackageManager): Boolean =
        ROOT_APPS.any { packageName ->
            try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
}
