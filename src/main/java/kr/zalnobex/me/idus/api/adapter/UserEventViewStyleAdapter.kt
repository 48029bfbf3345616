/*
 * Converts EventViewStyle to and from JSON: written as its constant name, read back by exact name,
 * with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import json.FromJson
import json.ToJson

class UserEventViewStyleAdapter {
    @ToJson
    internal fun toJson(value: EventViewStyle?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): EventViewStyle? {
        return if (value != null) {
            try {
                EventViewStyle.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
