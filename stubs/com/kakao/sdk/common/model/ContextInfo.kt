// Stand-in for the Kakao SDK's app context information (com.kakao.sdk:v2-common, not served by
// Maven Central): the app key and the "KA" header that the SDK sends with its API calls
// (sdk version, OS, language, device, package and app version).
package com.kakao.sdk.common.model

import android.content.Context
import android.os.Build
import java.util.Locale

interface ContextInfo {
    val kaHeader: String
}

class ApplicationContextInfo(context: Context, val appKey: String) : ContextInfo {

    override val kaHeader: String = run {
        val locale = Locale.getDefault()
        val appVersion = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
        "sdk/$SDK_VERSION os/android-${Build.VERSION.SDK_INT} lang/${locale.language}-${locale.country} " +
            "device/${Build.MODEL} android_pkg/${context.packageName} app_ver/$appVersion"
    }

    private companion object {
        const val SDK_VERSION = "2.0.0"
    }
}
