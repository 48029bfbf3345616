/*
 * Reads and writes FilterSortListRequest as a JSON object with a single query_string key and hands
 * the value to a String adapter from Moshi. Reading visits every key in the object and skips
 * unknown keys together with their values. A missing key leaves queryString null, and a repeated
 * key keeps the last value. Writing throws on a null request and otherwise always names
 * query_string.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class FilterSortListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FilterSortListRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("query_string")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "queryString")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FilterSortListRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterSortListRequest {
        var queryString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for query_string and -1 for any other key. A -1 key has not
            // been consumed yet, so its name and then its value must both be skipped to reach the
            // next key.
            when (reader.selectName(options)) {
                0 -> queryString = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterSortListRequest(
                queryString = queryString
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterSortListRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("query_string")
        stringAdapter.toJson(writer, value_.queryString)
        writer.endObject()
    }
}
