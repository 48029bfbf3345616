/*
 * Reads and writes the single "item" key for Moshi, handing its object to the adapter Moshi builds
 * for the imported FilterList. Any other key is skipped, so a reply carrying only other keys
 * yields a response whose item is null.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.filter.FilterList

class FilterListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")
    /**
     * Resolves to the api.model.filter FilterList named in the import, not the FilterList beside
     * this file.
     */
    private val itemAdapter: JsonAdapter<FilterList?> = moshi.adapter(FilterList::class.java,
            emptySet(), "item")

    override fun fromJson(reader: JsonReader): FilterListResponse {
        var item: FilterList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterListResponse(
                item = item
                )
    }

    /**
     * Throws when the response itself is null; wrap the adapter with nullSafe() to write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: FilterListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FilterListResponse").append(')')
    }
}
