/*
 * Reads the Galaxy Store install referrer through a GalaxyStoreInstallReferrerClient wrapped in a
 * ClientHolder and copies the referrer and both timestamps into a GalaxyStoreReferrerInfo. request
 * runs on the IO dispatcher and returns null when the holder yields no client, when the referrer
 * is null, or when any Exception is thrown. close is forwarded to the holder.
 */
package co.ab180.airbridge.internal.scrapper.runner

import android.content.Context
import co.ab180.airbridge.internal.provider.galaxystore.referrer.GalaxyStoreInstallReferrerClient
import co.ab180.airbridge.internal.referrer.GalaxyStoreReferrerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GalaxyStoreInstallReferrerRunner(context: Context) : Runner<GalaxyStoreReferrerInfo> {
    private val client =
        ClientHolder { GalaxyStoreInstallReferrerClient(context) }

    override fun close() {
        client.close()
    }

    override suspend fun request(): GalaxyStoreReferrerInfo? = withContext(Dispatchers.IO) {
        try {
            client.get()?.let {
                // A null referrer drops the whole result, so the timestamps are never returned on
                // their own.
                val referrer = it.installReferrer ?: return@withContext null
                val referrerClickTimestamp = it.referrerClickTimestamp
                val installBeginTimestamp = it.installBeginTimestamp
                return@withContext GalaxyStoreReferrerInfo(
                    referrer,
                    referrerClickTimestamp,
                    installBeginTimestamp
                )
            }
        } catch (e: Exception) {
            return@withContext null
        }
        null
    }
}
