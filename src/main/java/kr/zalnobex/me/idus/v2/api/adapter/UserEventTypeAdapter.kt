/*
 * Converts UserEventType to and from its constant name. Strings that match no exact,
 * case-sensitive constant are read as null rather than throwing during parsing.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.event.UserEventType

import json.FromJson
import json.ToJson

class UserEventTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): UserEventType? {
        return value?.let {
            try {
                UserEventType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: UserEventType?): String? = value?.name
}
