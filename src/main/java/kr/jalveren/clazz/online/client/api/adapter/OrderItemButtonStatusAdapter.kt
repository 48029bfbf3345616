/*
 * Moshi adapter that converts OrderItemButtonStatus to and from its constant name. Null passes
 * through, and an unrecognised name throws IllegalArgumentException.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.OrderItemButtonStatus

class OrderItemButtonStatusAdapter {
    @FromJson
    internal fun fromJson(value: String?): OrderItemButtonStatus? = value?.let { OrderItemButtonStatus.valueOf(it) }

    @ToJson
    internal fun toJson(value: OrderItemButtonStatus?): String? = value?.name
}
