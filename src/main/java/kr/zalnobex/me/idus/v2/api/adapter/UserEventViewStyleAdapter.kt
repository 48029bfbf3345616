/*
 * Converts EventViewStyle to and from its constant name. An unmatched or null string is read as
 * null, and a null style is written as null.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.event.EventViewStyle

import json.FromJson
import json.ToJson

class UserEventViewStyleAdapter {
    @FromJson
    internal fun fromJson(value: String?): EventViewStyle? {
        return value?.let {
            try {
                EventViewStyle.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: EventViewStyle?): String? = value?.name
}
