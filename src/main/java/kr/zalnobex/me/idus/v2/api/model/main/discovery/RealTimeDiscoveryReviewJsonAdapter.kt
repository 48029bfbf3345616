/*
 * Converts RealTimeDiscoveryReview to and from a three-key JSON object, reading rate, count and
 * contents into nullable locals and writing them back in that same order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RealTimeDiscoveryReviewJsonAdapter(moshi: Moshi) : JsonAdapter<RealTimeDiscoveryReview>() {
    val options = JsonReader.Options.of("rate", "count", "contents")

    /**
     * javaObjectType requests the boxed Double and Integer types, matching the nullable properties
     * rather than the primitive ones.
     */
    val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "rate")

    val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "contents")

    /**
     * 45 = 21 prefix characters + 23 for RealTimeDiscoveryReview + 1 for the parenthesis.
     */
    override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RealTimeDiscoveryReview")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RealTimeDiscoveryReview {
        var rate: Double? = null
        var count: Int? = null
        var contents: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rate = doubleAdapter.fromJson(reader)
                // With Moshi's built-in Int adapter, a count such as 4.5 fails the read rather
                // than being truncated, and a value outside the Int range fails too.
                1 -> count = integerAdapter.fromJson(reader)
                2 -> contents = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RealTimeDiscoveryReview(
            rate = rate,
            count = count,
            contents = contents
        )
    }

    override fun toJson(writer: JsonWriter, value_: RealTimeDiscoveryReview?) {
        // This adapter cannot write a null review itself; wrapping it with nullSafe() supplies
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rate")
        doubleAdapter.toJson(writer, value_.rate)
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }
}
