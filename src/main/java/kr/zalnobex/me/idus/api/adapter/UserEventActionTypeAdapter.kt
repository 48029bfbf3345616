/*
 * Converts ActionType to and from JSON: written as its constant name, read back by exact name,
 * with null or unmatched names read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.api.model.event.ActionType
import json.FromJson
import json.ToJson

class UserEventActionTypeAdapter {
    @ToJson
    internal fun toJson(value: ActionType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): ActionType? {
        return if (value != null) {
            try {
                ActionType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
