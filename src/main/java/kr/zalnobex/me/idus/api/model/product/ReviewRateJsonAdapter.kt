/*
 * Converts ReviewRate to and from a JSON object with the keys "count" and "rate", using nullable
 * Int and Float value adapters obtained from Moshi once at construction. fromJson collects
 * whichever of the two keys appear into locals and builds one ReviewRate at the end; toJson always
 * writes both keys, count first.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ReviewRateJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewRate>() {
    /**
     * selectName returns a name's index in this list, 0 for "count" and 1 for "rate", and the when
     * in fromJson depends on exactly those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "rate")

    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val rateAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

    override fun fromJson(reader: JsonReader): ReviewRate {
        reader.beginObject()
        var count: Int? = null
        var rate: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                1 -> rate = rateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReviewRate(
                count = count,
                rate = rate
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ReviewRate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("rate")
        rateAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", 10 for
     * "ReviewRate" and 1 for ')' give 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReviewRate").append(')')
    }
}
