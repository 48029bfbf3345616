/*
 * Reads and writes ProductListRequest as a JSON object holding only query_string, whose value goes
 * through a Moshi String adapter. Unknown keys are skipped, an absent key leaves queryString null,
 * and a repeated key keeps its last value. toJson throws on a null request and otherwise always
 * names query_string before writing its value.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class ProductListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("query_string")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "queryString")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductListRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductListRequest {
        var queryString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of 0 means query_string. A result of -1 means an unrecognised key that has
            // not been consumed, so its name and then its value must be skipped before the loop
            // can continue.
            when (reader.selectName(options)) {
                0 -> queryString = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductListRequest(
                queryString = queryString
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductListRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("query_string")
        stringAdapter.toJson(writer, value_.queryString)
        writer.endObject()
    }
}
