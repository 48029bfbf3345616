/*
 * Maps showroom type names to ShowroomType and back, with case-sensitive matching; null or
 * unrecognized names become null instead of an error.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ShowroomTypeAdapter {

    @FromJson
    internal fun fromJson(value: String?) =
        try {
            value?.let { ShowroomType.valueOf(it) }
        } catch (e: Exception) {
            null
        }

    @ToJson
    internal fun toJson(value: ShowroomType?) = value?.name
}
