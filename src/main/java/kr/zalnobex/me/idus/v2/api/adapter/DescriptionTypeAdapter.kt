package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.product.DescriptionType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DescriptionTypeAdapter {
    /**
     * An unknown constant name maps to null, so new server values never break parsing.
     */
    @FromJson
    internal fun fromJson(value: String?): DescriptionType? {
        return value?.let {
            try {
                DescriptionType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: DescriptionType?): String? = value?.name
}
