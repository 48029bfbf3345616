/*
 * Moshi adapter that reads a picture given either as a bare path string or as an object into a
 * Picture.
 */
package kr.zalnobex.me.idus.improvement.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.zalnobex.me.idus.v2.api.model.artist.Picture

class UserPictureAdapter {
    // string, map 모두 대응
    @FromJson
    internal fun fromJson(value: Any?): Picture {
        return if (value is String) {
            Picture(value, null)
        } else {
            // Any other value is cast to a string map; picPath and picType are read by key, and a
            // missing key yields null.
            value as Map<String, String>
            Picture(
                value["picPath"],
                value["picType"]
            )
        }
    }

    @ToJson
    internal fun toJson(value: Picture?): String? = value?.toString()
}
