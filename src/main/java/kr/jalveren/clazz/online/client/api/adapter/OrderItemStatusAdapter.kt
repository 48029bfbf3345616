/*
 * Moshi adapter that converts OrderItemStatus to and from its constant name. Null passes through,
 * and any exception from valueOf, such as an unknown name, yields null.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.OrderItemStatus

class OrderItemStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderItemStatus? {
        return try {
            value?.let { OrderItemStatus.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: OrderItemStatus?): String? = value?.name
}
