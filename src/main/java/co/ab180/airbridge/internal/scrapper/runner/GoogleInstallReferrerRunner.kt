/*
 * Reads the Google Play install referrer through a GoogleInstallReferrerClient held in a
 * ClientHolder and copies its referrer, its client and server timestamps, its instant flag and its
 * install version into a GoogleReferrerInfo. The work runs on the IO dispatcher. Any failure
 * becomes null rather than an exception. close releases the holder.
 */
package co.ab180.airbridge.internal.scrapper.runner

import android.content.Context
import co.ab180.airbridge.internal.provider.google.referrer.GoogleInstallReferrerClient
import co.ab180.airbridge.internal.referrer.GoogleReferrerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleInstallReferrerRunner(context: Context) : Runner<GoogleReferrerInfo> {
    private val client =
        ClientHolder { GoogleInstallReferrerClient(context) }

    override fun close() {
        client.close()
    }

    override suspend fun request(): GoogleReferrerInfo? = withContext(Dispatchers.IO) {
        try {
            client.get()?.let {
                // When the referrer is null, the call ends with null before any of the other
                // fields are read.
                val referrer = it.installReferrer ?: return@withContext null
                val referrerClickTimestamp = it.referrerClickTimestamp
                val referrerClickTimestampServer = it.referrerClickTimestampServer
                val installBeginTimestamp = it.installBeginTimestamp
                val installBeginTimestampServer = it.installBeginTimestampServer
                val instantParam = it.instantParam
                val installVersion = it.installVersion

                return@withContext GoogleReferrerInfo(
                    referrer,
                    referrerClickTimestamp,
                    referrerClickTimestampServer,
                    installBeginTimestamp,
                    installBeginTimestampServer,
                    instantParam,
                    installVersion
                )
            }
        } catch (e: Exception) {
            // Any Exception raised while getting or reading the client is turned into null here.
            return@withContext null
        }
        // Reached only when the holder yields no client, because let then evaluates to null.
        null
    }
}
