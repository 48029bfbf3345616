/*
 * Builds a HuaweiReferrerInfo by first asking the ClientHolder-wrapped
 * HuaweiInstallReferrerClient. It queries the app market's content provider only when that step
 * yields null. Both paths run on the IO dispatcher and turn any Exception into null. Timestamps
 * are reported in seconds, with 0 when a value is missing. close releases only the holder's
 * client, and the cursor is closed on every call.
 */
package co.ab180.airbridge.internal.scrapper.runner

import android.content.Context
import android.net.Uri
import co.ab180.airbridge.internal.referrer.HuaweiReferrerInfo
import co.ab180.airbridge.internal.thirdparty.huawei.installreferrer.HuaweiInstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// it has two ways to fetch install referrer
// - by ContentProvider
// - by AIDL
internal class HuaweiInstallReferrerRunner(context: Context) : Runner<HuaweiReferrerInfo> {
    private val context = context.applicationContext
    private val detailsClient =
        ClientHolder { HuaweiInstallReferrerClient(context) }

    override fun close() {
        detailsClient.close()
    }

    override suspend fun request(): HuaweiReferrerInfo? = withContext(Dispatchers.IO) {
        fetchInstallReferrerViaAidl()
            ?: fetchInstallReferrerViaResolver()
    }

    // ReferrerDetails has following fields
    // - installReferrer: String
    // - referrerClickTimestampMillis: Long
    // - installBeginTimestampMillis: Long
    private suspend fun fetchInstallReferrerViaAidl(): HuaweiReferrerInfo? =
        withContext(Dispatchers.IO) {
            try {
                detailsClient.get()?.let {
                    val referrer = it.installReferrer ?: return@withContext null
                    // Milliseconds are divided by 1000 to match the seconds used by the resolver
                    // path, so 1700000000123 becomes 1700000000, and a null value becomes 0.
                    val referrerClickTimestamp =
                        it.referrerClickTimestampMillis?.div(1000L) ?: 0L
                    val installBeginTimestamp =
                        it.installBeginTimestampMillis?.div(1000L) ?: 0L
                    return@withContext HuaweiReferrerInfo(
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

    // Columns: referrer, click timestamp, install begin timestamp
    private suspend fun fetchInstallReferrerViaResolver(): HuaweiReferrerInfo? =
        withContext(Dispatchers.IO) {
            val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
            // The app's own package name is the only selection argument. A null cursor or a failed
            // query ends this path with null.
            val args = arrayOf(context.packageName)
            val cursor = try {
                context.contentResolver.query(uri, null, null, args, null) ?: return@withContext null
            } catch (e: Exception) {
                return@withContext null
            }

            try {
                // use closes the cursor whether the block returns or throws.
                cursor.use {
                    // The result of moveToFirst is not checked. On an empty cursor, getString
                    // throws and the catch below returns null.
                    cursor.moveToFirst()
                    val referrer = cursor.getString(0)
                    // A null column gives 0. Text that cannot be parsed as a Long throws, which
                    // also ends this path with null.
                    val referrerClickTimestamp = cursor.getString(1)?.toLong() ?: 0L
                    val installBeginTimestamp = cursor.getString(2)?.toLong() ?: 0L

                    return@withContext HuaweiReferrerInfo(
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
