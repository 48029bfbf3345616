/*
 * Maps ShowroomType to its constant name and back; a null string, or one that matches no constant
 * name exactly, decodes to null.
 */
package kr.zalnobex.me.idus.api.model.event

import json.FromJson
import json.ToJson
import kr.zalnobex.me.idus.v2.api.model.event.ShowroomType

class ShowroomTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?) = try {
        value?.let {
            ShowroomType.valueOf(it)
        }
    } catch (e: Exception) {
        null
    }

    @ToJson
    internal fun toJson(value: ShowroomType?) = value?.name
}
