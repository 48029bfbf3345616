/*
 * Fetches an AdvertisingInfo by binding to a service in the com.huawei.hwid package. It overrides
 * serviceIntent, packageName, clientName and isServiceAvailable for the base client. request
 * suspends until one of three things happens: the bind callback reads the id and limit flag from
 * the binder, the bind is refused, or ten seconds pass. The last two yield null.
 */
package co.ab180.airbridge.internal.thirdparty.huawei.identifier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import co.ab180.airbridge.BuildConfig
import co.ab180.airbridge.internal.thirdparty.common.identifier.AdvertisingIdClient
import co.ab180.airbridge.internal.util.resumeSafely
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class HuaweiAdvertisingIdClient(applicationContext: Context) :
    AdvertisingIdClient<AdvertisingInfo>(applicationContext) {

    companion object {
        /**
         * Bounds the whole request; once it passes, withTimeoutOrNull cancels the wait and request
         * returns null.
         */
        private const val TIMEOUT_MS = 10_000L
        private const val HUAWEI_PACKAGE = "com.huawei.hwid"
        private const val SERVICE_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE"
    }

    override suspend fun request(): AdvertisingInfo? {
        return withTimeoutOrNull(TIMEOUT_MS) {
            // Turns the callback-based bind into a suspension that is resumed with either the read
            // info or null.
            suspendCancellableCoroutine<AdvertisingInfo?> { cont ->
                // Restricted builds never bind the service and report no advertising info.
                if (!BuildConfig.RESTRICTED) {
                    // bindService reports whether the bind was accepted, and its lambda builds the
                    // result from the delivered binder.
                    val bindingSuccessful = this@HuaweiAdvertisingIdClient.bindService { binder ->
                        val repository = RepositoryProvider(binder)
                        val advertisingInfo = AdvertisingInfo(
                            id = repository.getId(),
                            limitAdTrackingEnabled = repository.isLimitAdTrackingEnabled()
                        )
                        cont.resumeSafely(advertisingInfo)
                    }
                    // Resuming with null here returns at once instead of waiting out the timeout.
                    if (!bindingSuccessful) {
                        cont.resumeSafely(null)
                    }
                } else {
                    cont.resumeSafely(null)
                }
            }
        }
    }

    /**
     * setPackage makes the OPENIDS action resolve only within the com.huawei.hwid package.
     */
    override val serviceIntent: Intent
        get() = Intent(SERVICE_ACTION).apply { setPackage(HUAWEI_PACKAGE) }

    override val packageName: String
        get() = HUAWEI_PACKAGE

    override val clientName: String
        get() = "Huawei/AdvertisingIdClient"

    /**
     * True when PackageManager finds com.huawei.hwid, and false on NameNotFoundException.
     */
    override val isServiceAvailable: Boolean
        get() {
            val context = getContext()
            val packageManager = context.packageManager
            return try {
                // Only whether the call throws matters here; the returned package info is
                // discarded.
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(HUAWEI_PACKAGE, PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
}
