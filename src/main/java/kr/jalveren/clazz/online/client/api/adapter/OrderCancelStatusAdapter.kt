/*
 * Moshi adapter that converts OrderCancelStatus to and from its constant name. Null passes
 * through, and an unrecognised name throws IllegalArgumentException.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.OrderCancelStatus

class OrderCancelStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderCancelStatus? = value?.let { OrderCancelStatus.valueOf(it) }

    @ToJson
    internal fun toJson(value: OrderCancelStatus?): String? = value?.name
}
