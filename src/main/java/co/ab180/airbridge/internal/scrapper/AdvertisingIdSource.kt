/*
 * Declares a closeable source of app set ID, advertising ID and install referrer data, fetched by
 * suspending calls.
 */
package co.ab180.airbridge.internal.scrapper

import co.ab180.airbridge.internal.referrer.IdentifierInfo
import java.io.Closeable

internal interface AdvertisingIdSource : Closeable {

    suspend fun getAppSetIdInfo(): IdentifierInfo?

    suspend fun getAdvertisingInfo(): IdentifierInfo?

    suspend fun getInstallReferrer(): ReferrerProvider.ReferrerDetails?

    fun release()
}
