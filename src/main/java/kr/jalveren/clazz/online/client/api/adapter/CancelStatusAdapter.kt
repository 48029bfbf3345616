/*
 * Moshi adapter that maps OrderCancelStatus to its constant name and back. Null maps to null, and
 * an unknown name throws IllegalArgumentException.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.OrderCancelStatus

class CancelStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderCancelStatus? = value?.let { OrderCancelStatus.valueOf(it) }

    @ToJson
    internal fun toJson(value: OrderCancelStatus?): String? = value?.name
}
