/*
 * Converts DescriptionType to and from its constant name. An input string that does not exactly
 * match a declared constant, including one that differs only in case, gives null.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.product.DescriptionType

import json.FromJson
import json.ToJson

class DescriptionTypeAdapter {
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
