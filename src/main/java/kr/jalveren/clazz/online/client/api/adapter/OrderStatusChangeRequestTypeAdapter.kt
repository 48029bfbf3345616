/*
 * Moshi adapter that converts OrderStatusChangeRequestType to and from its constant name. Null
 * passes through, and an unknown name throws IllegalArgumentException out of fromJson.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.OrderStatusChangeRequestType

class OrderStatusChangeRequestTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderStatusChangeRequestType? {
        return value?.let { OrderStatusChangeRequestType.valueOf(it) }
    }

    @ToJson
    internal fun toJson(value: OrderStatusChangeRequestType?): String? {
        return value?.name
    }
}
