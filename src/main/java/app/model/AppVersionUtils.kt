package app.model

import android.content.Context
import android.os.Build
import app.logging2.logError

fun getVersionName(context: Context): String {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        e.logError()
        ""
    }
}

fun getVersionCode(context: Context): String {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        }
    } catch (e: Exception) {
        e.logError()
        ""
    }
}

/**
 * @param clientAppVersion OS에 의해 지정되며 다른 응용 프로그램에 버전 번호를 표시하는 데 사용
 * @param serverAppVersion 다른 앱 버전 번호와 내부 시스템의 버전 수를 비교하는데 사용됨 - ex. force update
 */
fun isVersionNewer(serverAppVersion: String, clientAppVersion: String): Boolean {
    // Both stay 0 if parsing fails, so a failure on either side returns false and never forces an
    // update.
    var serverCompare = 0L
    var appCompare = 0L
    try {
        val appParse = Regex("\\.").split(clientAppVersion).toTypedArray()
        val serverParse = Regex("\\.").split(serverAppVersion).toTypedArray()

        // Packs major.minor.patch into one number: 3.12.5 becomes 3*100000000 + 12*10000 + 5 =
        // 300120005. The client patch drops any "-" suffix; the server patch must be plain digits.
        // The first two products are Long, so a major of 22 or more does not overflow.
        appCompare = appParse[0].toLong() * 100000000 + appParse[1].toLong() * 10000 + appParse[2].split("-")[0].toLong()
        serverCompare =
            serverParse[0].toLong() * 100000000 + serverParse[1].toLong() * 10000 + serverParse[2].toInt().toLong()
    } catch (e: Exception) {
        e.logError()
    }
    // Strictly greater is required: equal versions are not newer.
    return if (serverCompare <= appCompare) {
        false
    } else {
        true
    }
}

/** The version helpers above under the name that screens call them by. */
object AppVersionUtils {
    @JvmStatic
    fun getVersionName(context: Context): String = app.model.getVersionName(context)

    @JvmStatic
    fun getVersionCode(context: Context): String = app.model.getVersionCode(context)

    @JvmStatic
    fun isVersionNewer(serverAppVersion: String, clientAppVersion: String): Boolean =
        app.model.isVersionNewer(serverAppVersion, clientAppVersion)
}
