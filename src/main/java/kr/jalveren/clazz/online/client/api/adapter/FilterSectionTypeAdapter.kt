/*
 * Moshi adapter that maps FilterSectionType to its constant name and back. Null stays null, and
 * any exception from valueOf, such as an unknown name, yields DEFAULT.
 */
package kr.jalveren.clazz.online.client.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kr.jalveren.clazz.online.client.api.enums.FilterSectionType

class FilterSectionTypeAdapter {
    @FromJson
    internal fun fromJson(value: String?): FilterSectionType? {
        return try {
            value?.let { FilterSectionType.valueOf(it) }
        } catch (exception: Exception) {
            FilterSectionType.DEFAULT
        }
    }

    @ToJson
    internal fun toJson(value: FilterSectionType?): String? = value?.name
}
