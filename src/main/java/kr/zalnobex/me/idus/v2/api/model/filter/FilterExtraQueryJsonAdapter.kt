/*
 * Converts FilterExtraQuery to and from JSON for Moshi, reading "query" and "type" in any order
 * and writing them back in that fixed order. One String adapter is built once and used for both
 * fields.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterExtraQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterExtraQuery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "type")
    /**
     * Shared by both fields because both are nullable Strings.
     */
    private val queryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    override fun fromJson(reader: JsonReader): FilterExtraQuery {
        var query: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = queryAdapter.fromJson(reader)
                1 -> type = queryAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterExtraQuery(
                query = query,
                type = type
                )
    }

    override fun toJson(writer: JsonWriter, value_: FilterExtraQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        // A null field is written as JSON null only when the writer serializes nulls; by default,
        // Moshi's JsonWriter drops such a name together with its value.
        queryAdapter.toJson(writer, value_.query)
        writer.name("type")
        queryAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 38 = 21 characters of "GeneratedJsonAdapter(" + 16 of "FilterExtraQuery" + 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FilterExtraQuery").append(')')
    }
}
