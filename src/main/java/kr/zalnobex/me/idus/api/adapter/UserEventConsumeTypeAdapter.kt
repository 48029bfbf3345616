/*
 * Converts ConsumeType to and from JSON: written as its constant name, read back by exact name,
 * with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.event.ConsumeType
import json.FromJson
import json.ToJson

class UserEventConsumeTypeAdapter {
    @ToJson
    internal fun toJson(value: ConsumeType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): ConsumeType? {
        return if (value != null) {
            try {
                ConsumeType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
