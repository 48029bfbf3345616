/*
 * Converts ConsumeType to and from its constant name. Null input, or a name that valueOf rejects,
 * gives null, and toJson writes the constant's name back out.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.event.ConsumeType

import json.FromJson
import json.ToJson

class UserEventConsumeTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): ConsumeType? {
        return value?.let {
            try {
                ConsumeType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: ConsumeType?): String? = value?.name
}
