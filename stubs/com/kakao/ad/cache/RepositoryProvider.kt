// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): looks up the device's
// advertising id (Google Play services) off the main thread and hands back the id and whether
// the user limited ad tracking; when the lookup fails, a null id, not limited.
package com.kakao.ad.cache

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.kakao.ad.core.TaskRunner
import com.kakao.ad.log.Logger

internal object RepositoryProvider {
    fun requestAdId(context: Context, callback: (String?, Boolean) -> Unit) {
        val appContext = context.applicationContext ?: context
        TaskRunner.post {
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            } catch (e: Exception) {
                Logger.warn("Failed to get the advertising id", e)
                null
            }
            callback(info?.id, info?.isLimitAdTrackingEnabled ?: false)
        }
    }
}
