package kr.zalnobex.me.idus.common.util

import android.content.Context
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** Device facts that analytics records carry. */
object DeviceUtil {

    /**
     * The device's current IPv4 address on an active, non-loopback interface, or "" when it has
     * none (or the interfaces cannot be read).
     */
    @JvmStatic
    fun getExternalIp(): String {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The name of the mobile network operator, or "" when there is none. */
    @JvmStatic
    fun getCarrier(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkOperatorName ?: ""
    }
}
