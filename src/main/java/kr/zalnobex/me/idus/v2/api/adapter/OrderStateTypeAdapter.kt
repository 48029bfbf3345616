/*
 * Reads OrderStateType from an integer code through fromCode and maps any exception that call
 * throws to null. Writing does not emit that code: it emits the constant's name as a string.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.enums.OrderStateType

import json.FromJson
import json.ToJson

class OrderStateTypeAdapter {
    @FromJson
    internal fun fromJson(value: Int?): OrderStateType? {
        return value?.let {
            try {
                OrderStateType.fromCode(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: OrderStateType?): String? = value?.name
}
