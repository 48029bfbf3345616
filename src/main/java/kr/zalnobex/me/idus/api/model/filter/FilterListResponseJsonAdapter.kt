/*
 * Converts between a JSON object and FilterListResponse using only the "item" key, whose value
 * goes through the FilterList adapter from the Moshi instance. fromJson keeps the last "item"
 * value and skips every other key. toJson writes "item" even when it is null.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class FilterListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterListResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("item")

    private val itemAdapter: JsonAdapter<FilterList> =
        moshi.adapter(FilterList::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): FilterListResponse {
        var item: FilterList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader)
                -1 -> {
                    // After selectName returns -1 the unmatched key is still unconsumed, so both
                    // the name and its value must be skipped before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterListResponse(item)
    }

    override fun toJson(writer: JsonWriter, value: FilterListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterListResponse)"
}
