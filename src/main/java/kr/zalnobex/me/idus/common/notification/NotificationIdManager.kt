/*
 * Hands out reusable notification ids from a small fixed pool of slots per name, kept as a JSON
 * array in a preferences DataStore. generateUnitId loads the pool, picks a slot for the tag,
 * stamps it with the current time and writes the whole array back. getNotificationIds combines a
 * slot from the shared "Groups" pool with a per-name slot into separate numeric ranges, so a tag
 * keeps its id while its slot survives.
 */
package kr.zalnobex.me.idus.common.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object NotificationIdManager {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "notification_id")

    private val moshi = Moshi.Builder()
        .build()

    @OptIn(ExperimentalStdlibApi::class)
    private val pushInfosAdapter = moshi.adapter<Array<PushInfo>>()

    suspend fun generateUnitId(
        context: Context,
        name: String,
        unitIdCount: Int,
        tag: String
    ): Int {

        // Falls back to a fresh set of ids when nothing is stored or the stored JSON can't be read
        val unitNotifications = context.dataStore.data
            .map { it[stringPreferencesKey(name)] }
            .map { pushInfosAdapter.fromJson(it!!) ?: throw Exception() }
            .catch { emit(Array(unitIdCount) { PushInfo(it + 1) }) }

        // unitIdCount only sizes the fallback array; a stored array keeps its own length.
        val pushInfos = unitNotifications.firstOrNull()

        // A repeated tag gets its earlier slot back; an empty requested tag never matches here.
        var pushInfo = pushInfos?.firstOrNull { it.tag.isNullOrEmpty().not() && it.tag == tag }

        if (pushInfo == null) {
            pushInfo = pushInfos?.firstOrNull { it.timeStamp == null }
        }

        if (pushInfo == null) {
            if (pushInfos != null) {
                // Reuse the least recently used id
                if (pushInfos.size > 1) {
                    // The in-place sort also changes the order that gets saved; no timestamp is
                    // null here because no unstamped slot was found.
                    pushInfos.sortWith(TimestampComparator())
                }
                pushInfo = pushInfos[0]
            }
        }

        pushInfo?.timeStamp = System.currentTimeMillis()
        pushInfo?.tag = tag

        /**
         * push info 저장
         */
        if (pushInfos != null) {
            context.dataStore.edit {
                it[stringPreferencesKey(name)] = pushInfosAdapter.toJson(pushInfos)
            }
        }

        // 0 comes back only when the data flow emits nothing.
        return pushInfo?.notificationId ?: 0
    }

    suspend fun getGroupUnitId(context: Context, name: String): Int {
        // Group slots 1..30 become 100..3000 in steps of 100.
        val groupUnitId = generateUnitId(context, "Groups", 30, name) * 100
        return groupUnitId
    }

    suspend fun getNotificationIds(context: Context, name: String, tag: String): Pair<Int, Int> {
        val groupUnitId = getGroupUnitId(context, name)
        val notificationUnitId = groupUnitId + 10_000
        // Example: group slot 3 gives 300, per-name slot 2 gives 300 + 10_000 + 2 = 10302, and the
        // summary id is 20300.
        val notificationId = generateUnitId(context, name, 6, tag) + notificationUnitId
        val summaryId = groupUnitId + 20_000

        return notificationId to summaryId
    }

    @JsonClass(generateAdapter = true)
    data class PushInfo(
        @Json(name = "id") val notificationId: Int,
        @Json(name = "timeStamp") var timeStamp: Long? = null,
        @Json(name = "tag") var tag: String? = null,
    )

    private class TimestampComparator : Comparator<PushInfo> {
        override fun compare(
            o1: PushInfo,
            o2: PushInfo
        ): Int {
            // Sorts ascending, with null timestamps before stamped ones.
            return compareValues(o1.timeStamp, o2.timeStamp)
        }
    }
}
