/*
 * Converts DescriptionType to and from JSON: written as its constant name, read back by exact
 * name, with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.product.DescriptionType
import json.FromJson
import json.ToJson

class DescriptionTypeAdapter {
    @ToJson
    internal fun toJson(value: DescriptionType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): DescriptionType? {
        return if (value != null) {
            try {
                DescriptionType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
