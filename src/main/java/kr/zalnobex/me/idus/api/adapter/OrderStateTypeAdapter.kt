/*
 * Converts OrderStateType for JSON: written as its constant name but read from an integer code
 * through fromCode, with null input or any exception from fromCode giving null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import json.FromJson
import json.ToJson

class OrderStateTypeAdapter {
    @ToJson
    internal fun toJson(value: OrderStateType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: Int?): OrderStateType? {
        return if (value != null) {
            try {
                OrderStateType.fromCode(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
