/*
 * Moshi adapter that writes OrderStatus as its zero-based ordinal and reads an integer back by
 * index.
 */
package kr.jalveren.clazz.offline.client.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kr.jalveren.clazz.offline.client.api.enums.OrderStatus

class OrderStatusAdapter {
    @FromJson
    internal fun fromJson(value: Int?): OrderStatus? {
        // With three constants, 2 decodes to CANCEL_COMPLETE, and 3 or more decode to null.
        return if (OrderStatus.values().size <= value!!) return null
        else OrderStatus.values()[value]
    }

    @ToJson
    internal fun toJson(value: OrderStatus?): Int? {
        return value!!.ordinal
    }
}
