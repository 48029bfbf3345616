/*
 * Moshi adapter that converts the offline OrderStatus enum to and from its constant name. Null
 * passes through, and an unknown name yields null instead of throwing.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.offline.client.api.enums.OrderStatus

class OrderStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderStatus? {
        return try {
            value?.let { OrderStatus.valueOf(it) }
        } catch (exception: Exception) {
            null
        }
    }

    @ToJson
    internal fun toJson(value: OrderStatus?): String? = value?.name
}
