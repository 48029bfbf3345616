/*
 * Converts SearchListRequest to and from a JSON object with the single key query_string. Reading
 * matches keys against a prepared option list, keeps the query_string value, and skips any other
 * name and value. Writing emits the one key through the shared string adapter. A null request
 * passed to toJson throws NullPointerException instead of writing JSON null.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchListRequest>() {
    /**
     * Matching against prepared options lets selectName answer with an index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query_string")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "queryString")

    override fun fromJson(reader: JsonReader): SearchListRequest {
        // A duplicate key replaces this value, and an absent key leaves it null.
        var queryString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> queryString = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Reads past the unknown key's value, whatever its type, including nested
                    // objects and arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchListRequest(
                queryString = queryString
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchListRequest?) {
        // Only a non-null request may reach this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query_string")
        stringAdapter.toJson(writer, value.queryString)
        writer.endObject()
    }

    /**
     * A capacity of 39 is 21 characters of prefix, 17 of type name and one parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SearchListRequest").append(')') }
}
