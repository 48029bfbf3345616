/*
 * Converts SearchDataType to and from JSON: written as its constant name, read back by exact name,
 * with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import json.FromJson
import json.ToJson

class SearchDataTypeAdapter {
    @ToJson
    internal fun toJson(value: SearchDataType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): SearchDataType? {
        return if (value != null) {
            try {
                SearchDataType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
