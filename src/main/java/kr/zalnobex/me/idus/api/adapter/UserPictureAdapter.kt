/*
 * Builds a Picture from JSON given either as a bare URL string or as an object, and writes a
 * Picture back as its toString() text.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.v2.api.model.artist.Picture
import json.FromJson
import json.ToJson

class UserPictureAdapter {
    @Suppress("UNCHECKED_CAST")
    @FromJson
    internal fun fromJson(value: Any?): Picture = when (value) {
        is String -> {
            // A bare string carries only the URL, so the type is left null.
            Picture(_picUrl = value, picType = null)
        }
        else -> {
            (value as Map<String, String?>).let {
                // Object form reads the URL from the picPath key and the type from picType.
                Picture(
                    _picUrl = it["picPath"],
                    picType = it["picType"]
                )
            }
        }
    }

    @ToJson
    internal fun toJson(value: Picture?): String? {
        return value?.toString()
    }
}
