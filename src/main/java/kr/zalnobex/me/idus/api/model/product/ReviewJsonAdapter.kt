/*
 * Converts Review to and from a JSON object with the keys contents, count, rate and rate_label.
 * fromJson reads each known key with the adapter for its type, skips unknown keys and leaves
 * absent ones null. Any subset of the keys, including none, therefore yields a Review. toJson
 * writes all four keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.product

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("PropertyName", "DEPRECATED_IDENTITY_EQUALS")
class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {

    /**
     * Positions 0 to 3 are the case numbers in fromJson's when.
     */
    private val options = JsonReader.Options.of("contents", "count", "rate", "rate_label")

    /**
     * Shared by contents and rate_label.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "contents"
    )
    /**
     * Boxed Int and Float are requested so that JSON null reads as null.
     */
    private val integerAdapter = moshi.adapter<Int>(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )
    private val floatAdapter = moshi.adapter<Float>(
        Float::class.javaObjectType,
        emptySet(),
        "rate"
    )

    /**
     * The locals are declared in a different order from the properties. The constructor call below
     * passes them positionally in the class's order: contents, count, rate, rateLabel. Reordering
     * Review's properties means changing that call.
     */
    override fun fromJson(reader: JsonReader): Review {
        reader.beginObject()
        var contents: String? = null
        var rateLabel: String? = null
        var rate: Float? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contents = stringAdapter.fromJson(reader)
                }
                1 -> {
                    count = integerAdapter.fromJson(reader)
                }
                2 -> {
                    rate = floatAdapter.fromJson(reader)
                }
                3 -> {
                    rateLabel = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Review(contents, count, rate, rateLabel)
    }

    /**
     * A null Review throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: Review?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("contents")
            stringAdapter.toJson(writer, value_.contents)
            writer.name("count")
            integerAdapter.toJson(writer, value_.count)
            writer.name("rate")
            floatAdapter.toJson(writer, value_.rate)
            writer.name("rate_label")
            stringAdapter.toJson(writer, value_.rateLabel)
            writer.endObject()
        }
    }

    /**
     * 28 is the length of the returned text.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            28,
            "GeneratedJsonAdapter(Review)"
        )
    }
}
