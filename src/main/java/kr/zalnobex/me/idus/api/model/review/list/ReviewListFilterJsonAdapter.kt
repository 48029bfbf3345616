/*
 * Converts ReviewListFilter to and from a JSON object keyed value, text, item_count and selected.
 * The constructor looks up one Moshi adapter per property type once, and both directions reuse
 * them. Reading matches each key against the options table by index, and writing emits all four
 * keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.review.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class ReviewListFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewListFilter>() {

    /**
     * The position of each name here is the index that the when branches in fromJson switch on, so
     * reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "text", "item_count",
            "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "value")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "selected")

    override fun fromJson(reader: JsonReader): ReviewListFilter {
        reader.beginObject()
        var value: String? = null
        var label: String? = null
        var count: Int? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            // A key read twice keeps its last value, and a key never seen stays null.
            when (reader.selectName(options)) {
            0 -> value = stringAdapter.fromJson(reader)
            1 -> label = stringAdapter.fromJson(reader)
            2 -> count = intAdapter.fromJson(reader)
            3 -> selected = booleanAdapter.fromJson(reader)

            -1 -> {
                // Unrecognised keys return -1, and both the name and the value are dropped, so
                // extra fields from the server don't stop parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
        reader.endObject()
        return ReviewListFilter(
                value = value,
                label = label,
                count = count,
                selected = selected
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewListFilter?) {
        // A null filter throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("text")
        stringAdapter.toJson(writer, value_.label)

        writer.name("item_count")
        intAdapter.toJson(writer, value_.count)

        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewListFilter)"

    }
}
