// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): whether the device is on a
// connected Wi-Fi network now.
package com.kakao.ad.core

import android.content.Context
import android.net.ConnectivityManager

object NetworkStatus2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(): Boolean {
        val cm = AppContextProvider.context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = cm.activeNetworkInfo ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
