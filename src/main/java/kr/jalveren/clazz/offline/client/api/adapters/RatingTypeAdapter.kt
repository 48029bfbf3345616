/*
 * Moshi adapter that encodes RatingType as its ordinal integer and decodes by index.
 */
package kr.jalveren.clazz.offline.client.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import kr.jalveren.clazz.offline.client.api.enums.RatingType

class RatingTypeAdapter {
    @FromJson
    internal fun fromJson(value: Int?): RatingType? {
        // Only 0 decodes to CLASS, since the enum has one constant; larger numbers give null.
        return if (RatingType.values().size <= value!!) return null
        else RatingType.values()[value]
    }

    @ToJson
    internal fun toJson(value: RatingType?): Int? {
        return value!!.ordinal
    }
}
