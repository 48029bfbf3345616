/*
 * Hands out Android notification ids that stay stable per tag by keeping small pools of ids in a
 * Preferences DataStore, one JSON array per pool key. getNotificationIds picks a group slot from a
 * 30-entry "Groups" pool, then a slot from a 6-entry pool keyed by the tag, and shifts both into
 * separate numeric ranges. Each pick prefers a slot already bound to the value, then an unused
 * slot, then the slot the comparator sorts first.
 */
package kr.zalnobex.me.idus.presentation.push.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import push.notification.PushInfoComparator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object NotificationIdManager {
    /**
     * A corrupt file is replaced with empty preferences, so the pool key is missing and
     * generateUnitId falls back to a fresh pool.
     */
    private val Context.notificationDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "NotificationDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    @OptIn(ExperimentalStdlibApi::class)
    private val pushInfoAdapter: JsonAdapter<Array<PushInfo>> =
        Moshi.Builder()
            .build()
            .adapter<Array<PushInfo>>()

    suspend fun getNotificationIds(
        context : Context,
        tag: String,
        groupTag: String
    ) : Pair<Int, Int> {
        // Example: group slot 3 gives 300, so groupUnitId is 10300; unit slot 2 gives 10302, and
        // the group id is 20300.
        val groupUnitId = getGroupUnitId(context, tag) + 10000
        val unitId = generateUnitId(context, tag, 6, groupTag) +groupUnitId
        return unitId to (groupUnitId + 10000)
    }

    suspend fun getGroupUnitId(context: Context, tag: String): Int {
        return generateUnitId(context, "Groups", 30, tag) * 100
    }

    suspend fun generateUnitId(
        context: Context,
        tagName: String,
        maxCount: Int,
        value: String
    ): Int {
        val list = context.notificationDataStore.data.map {
            val tempList = it[stringPreferencesKey(tagName)]!!.run {
                pushInfoAdapter.fromJson(this)
            } ?: throw Exception()
            tempList
        }.catch {
            // Nothing stored or unreadable: start with a fresh set of ids 1..maxCount
            emit(Array(maxCount) { idx -> PushInfo(idx + 1) })
        }.first()

        var unitId = list?.firstOrNull {
            if (!it.tag.isNullOrEmpty() && it.tag == value) return@firstOrNull true
            else return@firstOrNull false
        } ?: list?.firstOrNull {
            it.timeStamp == null
        } ?: list?.run {
            // Sorting in place keeps the chosen element inside the array that is saved below.
            if (list.size > 1) list.sortWith(PushInfoComparator())
            list[0]
        }

        // These writes change the element inside list, so serializing list stores the new binding.
        unitId?.timeStamp = System.currentTimeMillis()
        unitId?.tag = value
        list?.let {
            context.notificationDataStore.edit {
                it[stringPreferencesKey(tagName)] = pushInfoAdapter.toJson(list)
            }
        }
        // 0 comes back only when the pool is empty, as with maxCount 0.
        return unitId?.id ?: 0
    }

    @JsonClass(generateAdapter = true)
    data class PushInfo(
        @Json(name = "id") val id: Int,
        @Json(name = "timeStamp") var timeStamp: Long? = null,
        @Json(name = "tag") var tag: String? = null,
    )
}
