/*
 * Converts DealType to and from JSON: written as its constant name, read back by exact name, and
 * null or any unmatched name reads as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.v2.api.model.product.DealType
import json.FromJson
import json.ToJson

class DealTypeAdapter {
    @ToJson
    internal fun toJson(value: DealType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): DealType? {
        return if (value != null) {
            try {
                DealType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
