/*
 * Converts FilterSectionType to and from its constant name. fromJson turns null input, or a name
 * with no exact constant match, into null rather than throwing.
 */
package kr.zalnobex.me.idus.v2.api.adapter

import kr.zalnobex.me.idus.v2.api.model.enums.FilterSectionType

import json.FromJson
import json.ToJson

class FilterTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): FilterSectionType? {
        return value?.let {
            try {
                FilterSectionType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    @ToJson
    internal fun toJson(value: FilterSectionType?): String? = value?.name
}
