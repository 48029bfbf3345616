/*
 * Reads and writes a ReviewRate with Moshi. fromJson matches the keys count and rate to two
 * nullable locals, skips any other key, then builds the ReviewRate. toJson writes both keys in the
 * same order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewRateJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewRate>() {

    /**
     * Position in this list is the number selectName returns, so 0 maps to count and 1 maps to
     * rate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "rate")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rate")

    override fun fromJson(reader: JsonReader): ReviewRate {
        reader.beginObject()
        var count: Int? = null
        var rate: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = integerAdapter.fromJson(reader)
                1 -> rate = floatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name stays unread after selectName, so skipName has to run
                    // before skipValue drops the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReviewRate(
                count = count,
                rate = rate)
    }

    override fun toJson(writer: JsonWriter, value_: ReviewRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.name("rate")
        floatAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length: 21 for the prefix, 10 for ReviewRate and 1 for the closing
     * paren.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReviewRate").append(')') }

}
