/*
 * Converts FilterSectionType to and from JSON: written as its constant name, read back by exact
 * name, with null or any unmatched name read as null.
 */
package kr.zalnobex.me.idus.api.adapter

import kr.zalnobex.me.idus.v2.api.model.enums.FilterSectionType
import json.FromJson
import json.ToJson

class FilterTypeAdapter {
    @ToJson
    internal fun toJson(value: FilterSectionType?): String? {
        return value?.name
    }

    @FromJson
    internal fun fromJson(value: String?): FilterSectionType? {
        return if (value != null) {
            try {
                FilterSectionType.valueOf(value)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
