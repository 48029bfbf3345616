/*
 * Moshi adapter for CartCountResponse, whose single key total_count is required. fromJson skips
 * any other keys and fails if the key is absent or holds null. toJson writes the count back under
 * the same key.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util

class CartCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count")
    /**
     * The adapter uses the primitive int type because the field is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalCount")

    override fun fromJson(reader: JsonReader): CartCountResponse {
        // The holder is nullable so that an absent key can be told apart from a parsed value,
        // including 0.
        var totalCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalCount = intAdapter.fromJson(reader)
                    // A key present with a JSON null fails here, and the error names both the
                    // Kotlin and the JSON property names.
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "total_count", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached only when total_count never appeared, so an empty object {} fails here.
        if (totalCount == null) {
            throw Util.missingProperty("totalCount", "total_count", reader)
        }
        return CartCountResponse(totalCount)
    }

    override fun toJson(writer: JsonWriter2, value_: CartCountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(CartCountResponse)") }
}
