/*
 * Converts a Review between JSON and Kotlin with Moshi. fromJson walks one JSON object, matches
 * each key against four known names and fills four nullable locals, then builds the Review from
 * them. toJson writes the same four keys back in a fixed order. Keys missing from the input leave
 * their field null, unknown keys are skipped, and a key seen twice keeps its last value.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {

    /**
     * Position in this list is the contract with the when in fromJson: 0 is contents, 1 is count,
     * 2 is rate and 3 is rate_label.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "contents",
            "count",
            "rate",
            "rate_label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contents")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "rate")

    override fun fromJson(reader: JsonReader): Review {
        reader.beginObject()
        var contents: String? = null
        var count: Int? = null
        var rate: Float? = null
        var rateLabel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // stringAdapter is shared by contents and rate_label.
                0 -> contents = stringAdapter.fromJson(reader)
                1 -> count = integerAdapter.fromJson(reader)
                2 -> rate = floatAdapter.fromJson(reader)
                3 -> rateLabel = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value, nested objects included, must be skipped before the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Review(
                contents = contents,
                count = count,
                rate = rate,
                rateLabel = rateLabel)
    }

    override fun toJson(writer: JsonWriter, value_: Review?) {
        // Every key is written even when its value is null; only a null Review itself is rejected.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * Capacity 28 is the exact length: 21 for the prefix, 6 for Review and 1 for the closing
     * paren.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Review").append(')') }

}
