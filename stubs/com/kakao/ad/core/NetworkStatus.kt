// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the device's network as the
// tracker reports it (carrier name; network type: null offline, else ConnectivityManager's type,
// 1 Wi-Fi, 0 mobile) and an observer of connectivity for the upload retries.
package com.kakao.ad.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.kakao.ad.cache.Disposable

object NetworkStatus {
    @JvmStatic
    fun carrier(): String? =
        (AppContextProvider.context().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName

    @JvmStatic
    @Suppress("DEPRECATION")
    fun networkType(): Int? {
        val cm = AppContextProvider.context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val info = cm.activeNetworkInfo ?: return null
        return if (info.isConnected) info.type else null
    }

    /**
     * Calls [onChange] now with whether the device is online, then on every change, until the
     * returned subscription is disposed.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun observe(onChange: (Disposable, Boolean) -> Unit): Disposable {
        val context = AppContextProvider.context()
        val subscription = object : Disposable {
            @Volatile private var disposed = false
            private var last: Boolean? = null
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = update()
            }

            fun update() {
                if (disposed) return
                val connected = networkType() != null
                if (last == connected) return
                last = connected
                onChange(this, connected)
            }

            override fun isDisposed(): Boolean = disposed

            override fun dispose() {
                if (disposed) return
                disposed = true
                try {
                    context.unregisterReceiver(receiver)
                } catch (ignored: IllegalArgumentException) {
                }
            }
        }
        subscription.update()
        if (!subscription.isDisposed()) {
            context.registerReceiver(subscription.receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        return subscription
    }
}
