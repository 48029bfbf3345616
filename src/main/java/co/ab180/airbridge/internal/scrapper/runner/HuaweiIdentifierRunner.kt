/*
 * Gets the Huawei advertising ID and limit-ad-tracking flag from a ClientHolder-wrapped
 * HuaweiAdvertisingIdClient, returning them as an IdentifierInfo only when IdentifierUtils.isValid
 * accepts the ID.
 */
package co.ab180.airbridge.internal.scrapper.runner

import android.content.Context
import co.ab180.airbridge.internal.thirdparty.huawei.identifier.HuaweiAdvertisingIdClient
import co.ab180.airbridge.internal.referrer.IdentifierInfo
import co.ab180.airbridge.internal.util.IdentifierUtils

internal class HuaweiIdentifierRunner(context: Context) : Runner<IdentifierInfo> {
    private val client =
        ClientHolder { HuaweiAdvertisingIdClient(context) }

    override fun close() {
        client.close()
    }

    /**
     * No dispatcher switch or catch here, so any exception from the holder or client reaches the
     * caller.
     */
    override suspend fun request(): IdentifierInfo? {
        client.get()?.let {
            if (IdentifierUtils.isValid(it.advertisingId)) {
                return IdentifierInfo(it.advertisingId, it.limitAdTracking)
            }
        }
        return null
    }
}
