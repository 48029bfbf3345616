/*
 * Converts UserEventType to and from JSON: written as its constant name, read back by exact name,
 * with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.event.UserEventType
import json.FromJson
import json.ToJson

class UserEventTypeAdapter {
    @ToJson
    internal fun toJson(value: UserEventType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): UserEventType? {
        return if (value != null) {
            try {
                UserEventType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
