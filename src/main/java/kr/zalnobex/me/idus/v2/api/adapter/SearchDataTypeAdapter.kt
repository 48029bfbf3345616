/*
 * Converts SearchDataType to and from its constant name. Names are matched exactly, so any string
 * that does not match a declared constant becomes null instead of raising an error.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType

import json.FromJson
import json.ToJson

class SearchDataTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): SearchDataType? {
        return value?.let {
            try {
                SearchDataType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: SearchDataType?): String? = value?.name
}
