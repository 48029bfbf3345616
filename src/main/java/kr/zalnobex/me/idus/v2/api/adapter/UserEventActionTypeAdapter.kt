/*
 * Converts ActionType to and from its constant name. Null input, or a name that valueOf rejects,
 * gives null, so an unknown action never aborts parsing.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.event.ActionType

import json.FromJson
import json.ToJson

class UserEventActionTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): ActionType? {
        return value?.let {
            try {
                ActionType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: ActionType?): String? = value?.name
}
