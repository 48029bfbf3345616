/*
 * Reads and writes FilterExtraQuery as a two-key JSON object, using one String adapter for both
 * fields. fromJson accepts keys in any order and ignores unknown ones. toJson always writes query,
 * then type.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterExtraQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterExtraQuery>() {

    /**
     * query maps to index 0 and type to 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun toString(): String = "GeneratedJsonAdapter(FilterExtraQuery)"

    override fun fromJson(reader: JsonReader): FilterExtraQuery {
        reader.beginObject()

        var query: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An extra key like "label" is consumed and discarded; if query appears twice,
                    // the second value wins.
                    reader.skipValue()
                }
                0 -> query = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return FilterExtraQuery(
            query = query,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterExtraQuery?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
